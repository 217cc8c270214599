/*
 * Binds a tag header card: intro, title, interest type label and optional image, then one of two
 * follow modes. Cards that are not highlighted show a follow button that flips card.selected at
 * once and sends the change through NewsApi, with the reply correcting the state. Highlighted
 * cards hide that button and, only for SECTION cards, show an unfollow button that hands the
 * change to FollowDialogHandler. Both modes write the result into binding.selected and call
 * executePendingBindings so the view updates straight away.
 */
package nl.fd.ui.viewholder.card

import app.interests.FollowItem
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import events.EventService
import app.ui.cards.BaseViewHolder
import app.ui.cards.CardViewProvider
import app.analytics.NewsApi
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.article.AlertType
import nl.fd.data.entity.card.TagCategory
import nl.fd.personalization.ui.FollowDialogHandler
import nl.fdmg.fd.R
import app.ui.binding.TagHeaderBinding
import dagger.Lazy
import interests.AccountInterest
import interests.InterestId
import app.home.TagCard
import io.reactivex.disposables.CompositeDisposable

class TagHeaderViewHolder private constructor(
    private val binding: TagHeaderBinding,
    private val dataService: Lazy<NewsApi>,
    private val eventService: EventService
) : BaseViewHolder<TagCard>(binding.root), CardViewProvider {

    /**
     * Exposes the title view as the card's view.
     */
    override val rootView: TextView
        get() = binding.tagName

    private val disposables = CompositeDisposable()

    private fun handleMyNewsBinding(tagCard: TagCard) {
        binding.followButton.visibility = View.VISIBLE
        binding.unfollowButton.visibility = View.GONE

        binding.setFollowClickListener(View.OnClickListener { view -> onMyNewsFollowClick(tagCard, view) })
    }

    private fun onMyNewsFollowClick(card: TagCard, view: View) {
        // The FollowItem carries the card's state from before the flip, which is applied below.
        val result = dataService.get().deleteInterest(FollowItem(card.title, null, card.selected, false))
        disposables.add(result.subscribe { followItem ->
            if (followItem.isFollowed != card.selected) {
                this@TagHeaderViewHolder.binding.selected = followItem.isFollowed
                this@TagHeaderViewHolder.binding.executePendingBindings()
            } else {
                dataService.get().refreshSession()
            }
        })

        // The selection is toggled right away; the response corrects it when the server state differs
        card.selected = !card.selected

        this.binding.selected = card.selected
        this.binding.executePendingBindings()
    }

    private fun handlePersonalizationBinding(tagCard: TagCard, activity: Activity) {
        binding.setFollowed(tagCard.followed)
        binding.setPosition(tagCard.position)

        binding.followButton.visibility = View.GONE

        if (tagCard.category == TagCategory.SECTION) {
            binding.unfollowButton.visibility = View.VISIBLE

            binding.setUnfollowClickListener(View.OnClickListener { view -> onPersonalizationClick(activity, tagCard, view) })
        } else {
            binding.unfollowButton.visibility = View.GONE
        }
    }

    private fun onPersonalizationClick(activity: Activity, card: TagCard, view: View) {
        // Requires an AppCompatActivity and a non-null rubricId; otherwise the cast or !! throws.
        val component = activity as AppCompatActivity
        val selected = this@TagHeaderViewHolder.binding.selected
        val interestId = InterestId.RubricId(card.rubricId!!)
        val interest = AccountInterest(interestId, card.title, card.selected,
                if (card.followed) AlertType.INSTANT else AlertType.NONE)

        // Passes the current view selection as the state to change; the callback stores whatever
        // state FollowDialogHandler reports back.
        FollowDialogHandler.updateFollowState(component, selected, interest, disposables, dataService,
                eventService, this@TagHeaderViewHolder.binding.unfollowButton) {
            this@TagHeaderViewHolder.binding.selected = it
            this@TagHeaderViewHolder.binding.executePendingBindings()
        }
    }

    override fun bind(activity: Activity, tagCard: TagCard, articleLinkList: List<WebLink>) {

        // A null or empty intro hides the intro view.
        binding.tagIntro.visibility = if (tagCard.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tagIntro.text = tagCard.intro

        binding.tagName.text = tagCard.title

        binding.setTagSlug(tagCard.title)
        // A null highlighted value counts as false, both here and when choosing the follow mode
        // below.
        binding.setHighlighted(tagCard.highlighted == true)

        // SECTION cards get the rubric label, other cards with a rubricId get the tag label, and
        // the rest get the search label. For example, a non-SECTION card with rubricId null shows
        // interest_type_search.
        var resId = R.string.interest_type_search
        if (tagCard.category == TagCategory.SECTION) {
            resId = R.string.interest_type_rubric
        } else if (tagCard.rubricId != null) {
            resId = R.string.interest_type_tag
        }

        binding.interestType.setText(resId)

        if (tagCard.image != null) {
            binding.setImage(tagCard.image)
            binding.tagImage.visibility = View.VISIBLE
        } else {
            binding.tagImage.visibility = View.GONE
        }

        binding.selected = tagCard.selected
        binding.setCategory(tagCard.category)

        // A non-highlighted card takes the follow-button mode; a highlighted one takes the
        // personalization mode.
        if (tagCard.highlighted != true) {
            handleMyNewsBinding(tagCard)
        } else {
            handlePersonalizationBinding(tagCard, activity)
        }
    }

    companion object {

        fun create(parent: ViewGroup, dataService: Lazy<NewsApi>, eventService: EventService): TagHeaderViewHolder {
            val binding = TagHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return TagHeaderViewHolder(binding, dataService, eventService)
        }
    }
}
