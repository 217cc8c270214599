/*
 * Lists topics for selection, showing a follow-button row for every FeedCardItem and an empty
 * holder for any other FeedItem. ListAdapter diffs the rows with FeedItemDiffCallback. Each follow
 * row hands a click to FollowDialogHandler, together with the shared activity, services,
 * disposables and snackbar view passed in at construction. The result callback changes the bound
 * FeedCardItem in place and forces its binding to redraw.
 */
package nl.fd.personalization.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NewsApi
import app.ui.binding.TopicFollowButtonBinding
import events.EventService
import io.reactivex.disposables.CompositeDisposable
import interests.AccountInterest
import interests.FeedItem
import interests.InterestId
import interests.FeedCardItem
import nl.fdmg.fd.R
import logging.LoggerFactory
import dagger.Lazy

class TopicsSelectAdapter (
    private val activity: AppCompatActivity,
    private val dataService: Lazy<NewsApi>,
    private val eventService: EventService,
    private val compositeDisposable: CompositeDisposable,
    private val viewForSnackbar: View
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback()) {

    /**
     * Only follow rows are bound, and empty holders receive no data. The cast holds because
     * getItemViewType returns 1, and so yields a ViewHolder, only at FeedCardItem positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> holder.bind(getItem(position) as FeedCardItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 inflates list_item_topic_select. Any other value, which getItemViewType
        // returns as 0, gets an empty parent holder.
        return if (viewType == 1) ViewHolder(activity, DataBindingUtil.inflate<TopicFollowButtonBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_topic_select, parent, false), dataService,
            eventService, compositeDisposable, viewForSnackbar)
        else EmptyTopicParentViewHolder.create(parent)
    }

    // 1 for topic cards, 0 for every other item
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is FeedCardItem) {
            1
        } else {
            0
        }
    }

    /**
     * One follow row; the activity, services, disposables and snackbar view are all shared from
     * the adapter.
     */
    class ViewHolder(
        private val activity: AppCompatActivity,
        private val binding: TopicFollowButtonBinding,
        private val dataService: Lazy<NewsApi>,
        private val eventService: EventService,
        private val compositeDisposable: CompositeDisposable,
        private val viewForSnackbar: View
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: FeedCardItem? = null

        fun bind(
            item: FeedCardItem
        ) {

            this.item = item
            binding.setViewModel(item)

            // The listener captures the item from this bind call, so a recycled holder acts on its
            // newest item. The dialog receives that item's current followed value and alert type.
            binding.setClickListener(View.OnClickListener {
                FollowDialogHandler.updateFollowState(
                    activity = activity,
                    isFollowing = item.followed,
                    interest = AccountInterest(
                        InterestId.TopicId(item.id),
                        item.title,
                        item.followed,
                        item.alertType
                    ),
                    compositeDisposable = compositeDisposable,
                    dataService = dataService,
                    eventService = eventService,
                    snackBarView = viewForSnackbar
                ) {
                    // The item is changed in place, so invalidateAll makes the binding reread it
                    // and executePendingBindings shows the change at once. The stored flag is the
                    // negation of the callback value.
                    item.followed = !it
                    binding.invalidateAll()
                    binding.executePendingBindings()
                }
            })
        }
    }

    companion object {

        private val logger = LoggerFactory.getLogger(this::class.java)

    }
}
