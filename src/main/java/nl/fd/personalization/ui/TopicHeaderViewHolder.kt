/*
 * Binds a topic header card that shows the title, the follow state and the instant-alert flag, and
 * turns a click into a follow change through FollowDialogHandler. bind installs a click handler
 * that holds the header it was given. onFollowClick builds an AccountInterest from that header but
 * reads the current follow state from the binding. Its callback writes the outcome back into the
 * binding, so the shown state follows the result rather than the header.
 */
package nl.fd.personalization.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.NewsApi
import app.ui.cards.BaseViewHolder
import app.ui.cards.CardViewProvider
import app.ui.binding.CardTopicHeaderBinding
import events.EventService
import io.reactivex.disposables.CompositeDisposable
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.article.AlertType
import interests.AccountInterest
import interests.InterestId
import app.personalization.TopicHeader
import dagger.Lazy

/**
 * Built only through create, which inflates the binding.
 */
class TopicHeaderViewHolder private constructor(
    private val binding: CardTopicHeaderBinding,
    private val dataService: Lazy<NewsApi>,
    private val eventService: EventService,
    private val compositeDisposable: CompositeDisposable
) : BaseViewHolder<TopicHeader>(binding.root), CardViewProvider {

    /**
     * The action view, not the whole card, is exposed as the provider's root view.
     */
    override val rootView: View get() = binding.actionView

    override fun bind(
        activity: Activity,
        header: TopicHeader,
        articleLinkList: List<WebLink>
    ) {

        binding.actionView.text = header.title
        binding.expanded = header.isFollowed
        binding.setVisible(header.isInstantAlert)

        binding.setClickHandler(View.OnClickListener { onFollowClick(activity, header, it) })
    }

    private fun onFollowClick(activity: Activity, topicHeader: TopicHeader, view: View) {
        // The activity passed to bind must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        val compatActivity = activity as AppCompatActivity

        // isFollowing reads the binding rather than header.isFollowed, so a change made after bind
        // is seen; a null expanded value counts as not following.
        FollowDialogHandler.updateFollowState(
                activity = compatActivity,
                isFollowing = binding.expanded == true,
                interest = with(topicHeader) {
                    // The alert type comes from a boolean: an instant alert gives INSTANT,
                    // anything else gives NONE.
                    AccountInterest(InterestId.TopicId(id.toLong()), title, isFollowed,
                        if (isInstantAlert) AlertType.INSTANT else AlertType.NONE)
                },
                compositeDisposable = compositeDisposable,
                dataService = dataService,
                eventService = eventService,
                snackBarView = binding.subtitleView
            ) {
            // The callback value becomes the expanded state, and executePendingBindings applies it
            // at once instead of on the next frame.
            binding.expanded = it
            binding.executePendingBindings()
        }
    }


    companion object {

        fun create(
            parent: ViewGroup,
            dataService: Lazy<NewsApi>,
            eventService: EventService,
            compositeDisposable: CompositeDisposable
        ): TopicHeaderViewHolder {

            // attachToRoot is false because the RecyclerView attaches holder views itself.
            return TopicHeaderViewHolder(
                binding = CardTopicHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                ),
                dataService = dataService,
                eventService = eventService,
                compositeDisposable = compositeDisposable
            )
        }
    }
}
