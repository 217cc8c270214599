/*
 * Binds one suggestion row: its title, a checkbox for the follow state and a square-cropped image,
 * with the unseen count hidden. A click passes the bound suggestion's id to the callback; the id
 * is null until the first bind, so earlier clicks do nothing. The image load waits for layout when
 * the row has not been laid out yet.
 */
package app.personalization

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImageWithRatio
import app.ui.binding.ListItemInterestOverviewBinding
import nl.fd.data.entity.card.teaser.SoftCropRatio
import nl.fdmg.fd.R

class TopicViewHolder(
    private val binding: ListItemInterestOverviewBinding,
    private val onSuggestionClicked: (id: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(this::onItemClick)
    }

    private var suggestionId: Long? = null

    private fun onItemClick(view: View) {
        suggestionId?.let(onSuggestionClicked)
    }

    fun bind(item: StatefulSuggestion) {
        suggestionId = item.suggestion.id
        binding.topicTitle.text = item.suggestion.title
        binding.topicUnseenCount.visibility = View.GONE

        val view = binding.root
        // Loads at once only when the row is laid out with no layout pending; otherwise it waits
        // for the next layout change.
        if (view.isLaidOut && !view.isLayoutRequested) {
            binding.topicImage.loadImageWithRatio(item.suggestion.image, SoftCropRatio.SQUARE)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot: the listener removes itself before loading, so later layouts don't
                    // reload the image.
                    view?.removeOnLayoutChangeListener(this)
                    binding.topicImage.loadImageWithRatio(item.suggestion.image, SoftCropRatio.SQUARE)
                }
            })
        }
        setFollowed(item.isSelected)
    }

    /**
     * Filled checkbox when followed, outline otherwise; the adapter also calls this alone for
     * selection payloads.
     */
    fun setFollowed(followed: Boolean) {
        val checkboxDrawable = when {
            followed -> R.drawable.checkbox_filled
            else -> R.drawable.checkbox_outline
        }
        binding.checkbox.setImageResource(checkboxDrawable)
    }

    companion object {
        /**
         * Inflates the row without attaching it to the parent, since RecyclerView attaches rows
         * itself.
         */
        fun create(
            parent: ViewGroup,
            onSuggestionClicked: (id: Long) -> Unit
        ): TopicViewHolder = TopicViewHolder(
            binding = ListItemInterestOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSuggestionClicked = onSuggestionClicked
        )
    }
}
