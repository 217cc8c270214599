/*
 * Shows a card of predefined interests that the user can follow or unfollow with one tap each. On
 * the first bind it asks NewsApi for the list and then builds one title button per interest inside
 * the flex container. A tap flips the button at once and sends a request, and the reply either
 * corrects the button or triggers a session refresh and a FollowUpdate event. The interests and
 * interestBindings lists are filled in step and kept in the same order, so refreshInterest can use
 * an index from one list to reach the other. Pending requests are held in a CompositeDisposable
 * until onDestroy.
 */
package nl.fd.ui.viewholder.card

import app.interests.FollowItem
import app.interests.PredefinedInterest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.support.DrawableUtils
import events.EventService
import events.FollowUpdate
import app.ui.cards.BaseViewHolder
import app.common.setAnimatedVisibility
import app.common.setLabelTag
import follow.FollowViewHolder
import app.analytics.NewsApi
import logging.Logger
import logging.LoggerFactory
import nl.fd.data.entity.WebLink
import nl.fd.ui.pagetheme.PageTheme
import nl.fdmg.fd.R
import app.ui.binding.PredefinedInterestsCardBinding
import app.ui.binding.ViewPredefinedInterestBinding
import dagger.Lazy
import app.home.SimpleCard
import io.reactivex.disposables.CompositeDisposable

class PredefinedInterestsViewHolder(
    private val binding: PredefinedInterestsCardBinding,
    contentResolver: ContentResolver,
    private val dataService: Lazy<NewsApi>,
    private val pageTheme: PageTheme
) : BaseViewHolder<SimpleCard>(binding.root), DefaultLifecycleObserver {

    /**
     * Holds the load and click subscriptions so onDestroy can dispose all of them together.
     */
    private val disposables = CompositeDisposable()
    val eventTracker = EventService(contentResolver)
    val interests = arrayListOf<FollowItem>()
    val interestBindings = arrayListOf<ViewPredefinedInterestBinding>()
    /**
     * Lets bind start the load only once; setLoaded(false) makes the next bind load again.
     */
    private var loaded = false

    private fun loadPredefinedInterests(context: Context) {
        val single = dataService.get().predefinedInterests
        disposables.add(
            single.subscribe(
                { onInterestsLoaded(it, context) },
                { error -> LOGGER.trace(error.stackTraceToString()) }
            )
        )
    }

    private fun onInterestsLoaded(list: List<PredefinedInterest>, context: Context) {
        // Clears both lists and the container so a reload replaces the items instead of adding to
        // them.
        interests.clear()
        interestBindings.clear()
        binding.interestsFlex.removeAllViews()
        list.forEach { predefinedInterest ->
            val followItem = FollowItem(predefinedInterest.title, null, false, false)
            interests.add(followItem)
            val itemBinding = ViewPredefinedInterestBinding.inflate(LayoutInflater.from(context), binding.interestsFlex, false)
            interestBindings.add(itemBinding)
            val view: TextView = itemBinding.titleView
            view.text = predefinedInterest.title
            view.setLabelTag("tagFollowButton ${predefinedInterest.title}")
            updateFollowButton(view, followItem.isFollowed, followItem.id)
            view.setAnimatedVisibility(true)
            (itemBinding.rootLayout.background as? LayerDrawable)?.let {
                DrawableUtils.setLayerColors(it, null, null, R.id.bottom_line_background_inlay, pageTheme.pageBackground)
            }
            itemBinding.titleView.setOnClickListener { onFollowClicked(followItem, view) }
            binding.interestsFlex.addView(itemBinding.root)
        }
    }

    /**
     * The request is subscribed before the local flip, and onFollowResult uses the third component
     * of the reply as the server's followed state.
     */
    private fun onFollowClicked(interest: FollowItem, textView: TextView) {
        // The button is toggled right away; the response corrects it when the server state differs
        disposables.add(dataService.get().deleteInterest(interest).subscribe { (_, _, followed) -> onFollowResult(interest, textView, followed) })
        interest.isFollowed = !interest.isFollowed
        updateFollowButton(textView, interest.isFollowed, interest.id)
    }

    private fun onFollowResult(original: FollowItem, view: TextView, followed: Boolean) {
        // The reply is compared with the item's current, already flipped state. If they differ,
        // the button is redrawn to the server value. If they match, the session is refreshed and a
        // FollowUpdate is posted.
        if (followed != original.isFollowed) {
            updateFollowButton(view, followed, original.id)
        } else {
            dataService.get().refreshSession()
            eventTracker.post(FollowUpdate(System.currentTimeMillis(), original))
        }
    }

    private fun updateFollowButton(view: TextView, followed: Boolean, label: String) {
        FollowViewHolder.bindFollowButton(view, followed, pageTheme, label, false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun refreshInterest(interest: FollowItem?) {
        if (interest == null) return
        // Ids are matched case-insensitively. A null interest or an id that is not found changes
        // nothing.
        val index = interests.indexOfFirst { it.id.equals(interest.id, ignoreCase = true) }
        if (index >= 0) {
            interests[index].isFollowed = interest.isFollowed
            // The same index works in interestBindings because onInterestsLoaded adds to both
            // lists together.
            updateFollowButton(interestBindings[index].titleView, interest.isFollowed, interest.id)
        }
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    override fun bind(activity: Activity, card: SimpleCard?, articleLinkList: MutableList<WebLink>?) {
        if (!loaded) {
            loadPredefinedInterests(activity)
            // Set as soon as the request starts, not when it succeeds, so repeated binds before
            // the reply do not start a second load.
            loaded = true
        }
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(this::class.java)

        fun create(parent: ViewGroup, contentResolver: ContentResolver, dataService: Lazy<NewsApi>, pageTheme: PageTheme): PredefinedInterestsViewHolder {
            val binding = PredefinedInterestsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PredefinedInterestsViewHolder(binding, contentResolver, dataService, pageTheme)
        }
    }
}
