/*
 * A list card that shows a teaser in a horizontal layout and can slide aside to reveal a delete
 * button for removing it from favourites. The expanded state lives in hidden and drives the slide
 * animation in setExpanded. bind fills the views from a Teaser after the base holder's binding.
 * bindDeleteAction wires the delete frame only if setFavoriteRemover supplied a remover before it
 * runs. The remover then receives the teaser id together with the id given to setSourceId.
 */
package app.ui.cards

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.common.setLabelTag
import logging.LoggerFactory
import app.support.DateFormatter
import app.support.ImageBinder
import app.ui.binding.CardTeaserHorizontalBinding
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.ui.misc.FavoriteRemover
import nl.fdmg.fd.R

/**
 * Built only through create, which inflates the binding.
 */
class RemovableTeaserCard private constructor(
    group: ViewGroup,
    private val binding: CardTeaserHorizontalBinding,
    analytics: ComponentAnalytics
) :
    TeaserHolder(group, binding.root, analytics), TeaserActions {

    /**
     * Holds the subscriptions returned by each removal request.
     */
    private val dispatcher = CompositeDisposable()
    /**
     * True while the delete button is revealed. isExpanded reports it and canExpand is its
     * negation.
     */
    private var hidden = false
    private var favoriteRemover: FavoriteRemover? = null
    /**
     * Sent along with every removal request.
     */
    private var sourceId = ""

    companion object {
        private val LOGGER = LoggerFactory.getLogger(this::class.java)

        /**
         * Inflates without attaching to the parent, as adapters require for item views.
         */
        @JvmStatic
        fun create(parent: ViewGroup, analytics: ComponentAnalytics): RemovableTeaserCard {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: CardTeaserHorizontalBinding
            binding = CardTeaserHorizontalBinding.inflate(inflater, parent, false)

            return RemovableTeaserCard(parent, binding, analytics)
        }
    }

    fun setFavoriteRemover(remover: FavoriteRemover?) {
        favoriteRemover = remover
    }

    fun setSourceId(id: String) {
        sourceId = id
    }

    override fun isExpanded(): Boolean = hidden
    override fun canExpand() = !hidden

    override fun setExpanded(expanded: Boolean) {
        hidden = expanded

        // When expanding, the delete frame is made visible first and the teaser slides 50 dp to
        // the right.
        val animator = if (expanded) {
            binding.deleteFrame.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(
                binding.teaserContainer, "translationX",
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    50f,
                    binding.root.context.resources.displayMetrics
                )
            )
        } else {
            // When collapsing, the teaser slides back to 0. The frame is hidden only when the
            // animation ends, so it stays visible while the teaser moves. A cancelled animation
            // leaves the frame visible.
            ObjectAnimator.ofFloat(
                binding.teaserContainer, "translationX",
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    binding.root.context.resources.displayMetrics
                )
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.deleteFrame.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
            }
        }

        // Both directions animate over 400 ms.
        animator.setDuration(400).start()
    }

    override fun bind(activity: Activity, teaser: Teaser, articleLinkList: List<WebLink>) {

        // Logs the new subtitle alongside the title still shown from the previous binding.
        LOGGER.traceWithArgs(
            "Setting values for teaser '{}' on old card of '{}'",
            DateFormatter.formatSubtitle(teaser),
            binding.basicTeaserTitle.text
        )
        // The base binding runs first, and the lines below override view state it may have set.
        super.bind(activity, teaser, articleLinkList)
        DateFormatter.bindTeaserTag(binding.teaserTag, teaser)
        binding.deleteIcon.setLabelTag("delete_favorite")

        DateFormatter.applyHighlight(binding.teaserContainer, teaser.isInverted, false)
        binding.teaserImage.setLabelTag("card_teaser_category:teaser_image")
        ImageBinder.loadImageWithRatio(
            binding.teaserImage,
            teaser.image,
            activity.resources.getDimension(R.dimen.horizontalCardSquareImageSize),
            activity.resources.getDimension(R.dimen.horizontalCardSquareImageSize)
        )
        DateFormatter.bindPublicationDate(binding.teaserPublicationDate, teaser)

        // Read teasers are dimmed to 60 % opacity.
        binding.teaserContainer.alpha = if (teaser.isRead) 0.6f else 1f
        // Inverted teasers get primary25 when read and primary75 when unread. All others get
        // background_light.
        binding.teaserImage.setBackgroundColor(
            if (teaser.isInverted) {
                if (teaser.isRead) activity.resources.getColor(
                    R.color.primary25,
                    null
                )
                else activity.resources.getColor(R.color.primary75, null)
            } else activity.resources.getColor(R.color.background_light, null)
        )

        binding.teaserImage.visibility =
            if (DateFormatter.hasImage(teaser)) View.VISIBLE else View.GONE
        binding.fdLogo.visibility =
            if (DateFormatter.isFdTeaser(teaser)) View.VISIBLE else View.GONE

        binding.teaserTag.text = teaser.label
        binding.basicTeaserTitle.text = DateFormatter.formatSubtitle(teaser)

        // With alternate false, the title uses neutral10, or neutral90 for inverted teasers.
        binding.basicTeaserTitle.setTextColor(
            ContextCompat.getColor(activity, pickBackground(teaser, false))
        )
    }

    override fun bindDeleteAction(teaser: Teaser, articleLinkList: List<WebLink>) {
        // The click listener is installed only if a remover exists at bind time. Otherwise the
        // frame is hidden.
        if (favoriteRemover != null) {
            binding.deleteFrame.setOnClickListener { view ->
                onDeleteClicked(teaser, view)
            }
        } else {
            binding.deleteFrame.visibility = View.GONE
        }
    }

    private fun onDeleteClicked(teaser: Teaser, view: View) {

        LOGGER.info("About to remove article ${teaser.id}")
        // The returned disposable is kept in dispatcher.
        dispatcher.add(favoriteRemover!!.removeArticle(teaser.id, sourceId))
    }

    override fun recycle() {
        super.recycle()
        // Cancels any pending Glide load so a recycled view cannot receive the old teaser's image.
        Glide.with(binding.teaserImage).clear(binding.teaserImage)
    }

    /**
     * Returns a colour resource id, not a colour. Alternate true picks neutral30, false picks
     * neutral10, and inverted teasers always get neutral90.
     */
    private fun pickBackground(teaser: Teaser, alternate: Boolean): Int {
        val color =
            when (alternate) {
                true -> R.color.neutral30
                false -> R.color.neutral10
            }

        return if (teaser.isInverted
        ) R.color.neutral90 else color
    }
}
