/*
 * Shows a card for managing followed interests. bind runs once per holder: it puts a
 * FollowedTagsAdapter into the recycler, wires the expand toggle, settings title and save button,
 * and sets up an autocomplete adapter that fetches suggestions through getSuggestions.
 * loadMyInterests fetches the whole list from NewsApi when the panel opens, or when updateInterest
 * gets null. Otherwise updateInterest patches the adapter's list in place for a single FollowItem.
 * Rx subscriptions share one CompositeDisposable, which is disposed in the onDestroy lifecycle
 * callback.
 */
package nl.fd.ui.viewholder.card

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.interests.FollowItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.NewsApi
import app.feed.FollowedTagsAdapter
import app.home.MyInterestsEditor
import app.ui.binding.CardMyInterestsBinding
import app.ui.cards.BaseViewHolder
import events.EventService
import events.FollowUpdate
import java.util.Collections
import logging.LoggerFactory
import nl.fd.data.entity.WebLink
import nl.fd.ui.activity.AlertSettingsActivity
import nl.fd.ui.pagetheme.PageTheme
import nl.fdmg.fd.R
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable

class MyInterestsEditorViewHolder private constructor(
    private val binding: CardMyInterestsBinding,
    contentResolver: ContentResolver,
    private val dataService: Lazy<NewsApi>,
    private val pageTheme: PageTheme
) : BaseViewHolder<MyInterestsEditor>(binding.root), DefaultLifecycleObserver {

    /**
     * Null until the first bind, which uses it as a guard so that setup runs only once per holder.
     */
    var adapter: FollowedTagsAdapter? = null
    private var autoCompleteAdapter: ArrayAdapter<Spanned>? = null
    /**
     * Holds the list and save subscriptions so onDestroy can cancel them together; after disposal
     * RxJava disposes any later add immediately.
     */
    private val disposables = CompositeDisposable()

    /**
     * Passed to the FollowedTagsAdapter and also used by onAddInterest to post FollowUpdate
     * events.
     */
    val alertRepository = EventService(contentResolver)

    private fun setChevronUp() {
        binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0)
    }

    private fun setChevronDown() {
        binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
    }

    /**
     * rootLayout visibility is the open/closed state: opening reloads the list before showing it
     * and turns the chevron up, while closing only hides it and turns the chevron down.
     */
    private fun toggleInterests(view: View) {
        if (binding.rootLayout.visibility == View.GONE) {
            this.loadMyInterests()
            this.setChevronUp()
            binding.rootLayout.visibility = View.VISIBLE
        } else {
            this.setChevronDown()
            binding.rootLayout.visibility = View.GONE
        }
    }

    private fun onSettingsClicked(view: View) {
        this.openAlertSettings(view)
    }

    private fun onAddInterest(view: View) {
        val searchText = binding.interestInput.text.toString()
        // Empty input is ignored; the FollowItem carries only the typed text, with its other
        // fields null or false.
        if (searchText.isNotEmpty()) {
            val item = FollowItem(searchText, null, false, false)

            val interest = this.dataService.get().deleteInterest(item)

            // Only when the response's third component is true is the input cleared, the session
            // refreshed and a FollowUpdate stamped with the current time posted.
            disposables.add(
                interest.subscribe { (_, _, isAdded) ->
                    if (isAdded) {
                        binding.interestInput.text.clear()
                        this.dataService.get().refreshSession()
                        alertRepository.post(FollowUpdate(System.currentTimeMillis(), item))
                    }
                })
        }
    }

    /**
     * Blocks the caller until NewsApi answers; any failure is logged and yields an empty list, so
     * the dropdown simply shows no suggestions.
     */
    private fun getSuggestions(query: String): List<String> {
        return try {
            this.dataService.get().getInterestSuggestions(query).blockingGet()
        } catch (e: Exception) {
            logger.error("Exception while getting interest suggestions")
            Collections.emptyList()
        }
    }

    private fun loadMyInterests() {
        val interests = this.dataService.get().myInterests

        // Replaces the adapter's tags with the fetched list and marks rows 0 to size-1 as changed;
        // errors are only logged. Both steps do nothing while the adapter is still null.
        val disposable = interests.subscribe(
            { myInterests ->
                this.adapter?.updateTags(myInterests)
                this.adapter?.notifyItemRangeChanged(0, myInterests.size)
            }, { error ->
                logger.error(error.stackTraceToString())
            })
        disposables.add(disposable)
    }

    override fun bind(activity: Activity, card: MyInterestsEditor?, pageData: List<WebLink>?) {
        // Later binds, even with another card, keep the first adapter and listeners.
        if (adapter != null) return

        this.adapter = FollowedTagsAdapter(this.pageTheme, this.dataService, alertRepository)

        val layoutManager = LinearLayoutManager(activity)
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1)

        binding.interestRecycler.layoutManager = layoutManager
        binding.interestRecycler.adapter = this.adapter

        // Fetches right away only if the list is already visible; otherwise toggleInterests loads
        // it when the panel is first opened.
        if (binding.interestRecycler.visibility == View.VISIBLE) {
            this.loadMyInterests()
        }

        binding.setClickListener { button ->
            this.toggleInterests(button)
        }

        binding.titleView.setOnClickListener { button ->
            this.onSettingsClicked(button)
        }

        this.autoCompleteAdapter = InterestsAutoCompleteAdapter(activity, android.R.layout.simple_list_item_1, this::getSuggestions)
        binding.interestInput.setAdapter(this.autoCompleteAdapter)
        binding.saveButton.setOnClickListener { button ->
            this.onAddInterest(button)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    fun updateInterest(interest: FollowItem?) {
        if (interest != null) {
            // Ids are matched ignoring case, and takeIf turns the -1 of no match into null; for
            // example, ids [a, B] and interest id b give index 1.
            val index = this.adapter?.interests?.indexOfFirst {
                it.id.equals(interest.id, true)
            }?.takeIf { it >= 0 }

            // A followed item already in the list is updated in place and only its row is redrawn;
            // a new one is inserted at position 0 and every row from 0 is marked changed.
            if (interest.isFollowed) {
                if (index != null) {
                    val item = this.adapter?.interests?.get(index)
                    item?.isFollowed = interest.isFollowed
                    item?.resourceId = interest.resourceId
                    this.adapter?.notifyItemChanged(index)
                } else {
                    this.adapter?.interests?.add(0, interest)
                    this.adapter?.interests?.let {
                        this.adapter?.notifyItemRangeChanged(0, it.size)
                    }
                }
            } else {
                // An unfollowed item is removed only if it is listed; the view then scrolls to the
                // row before it, which is skipped when the index is 0.
                if (index != null) {
                    this.adapter?.removeInterest(interest)
                    if (index > 0) {
                        binding.interestRecycler.scrollToPosition(index - 1)
                    }
                }
            }
        } else {
            // Reload when the list is shown
            if (binding.interestRecycler.visibility == View.VISIBLE) {
                this.loadMyInterests()
            }
        }
    }

    private fun openAlertSettings(view: View) {
        val intent = Intent(view.context, AlertSettingsActivity::class.java)
        view.context.startActivity(intent)
    }

    companion object Factory {
        private val logger = LoggerFactory.getLogger(nl.fd.ui.viewholder.card.MyInterestsEditorViewHolder.Factory::class.java)

        /**
         * Inflates the card without attaching it to parent, as RecyclerView requires, and wraps it
         * in a new holder.
         */
        fun create(parent: ViewGroup, contentResolver: ContentResolver, dataService: Lazy<NewsApi>, pageTheme: PageTheme): MyInterestsEditorViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CardMyInterestsBinding.inflate(inflater, parent, false)

            return MyInterestsEditorViewHolder(binding, contentResolver, dataService, pageTheme)
        }
    }
}
