/*
 * Shows one tag's article cards with a header card on top, loading the first page through the base
 * class data source and later pages through an endless scroll listener. mapItems turns each
 * first-page response into cards and records the tag id and last-seen time, which the event
 * listener and later page loads then read. The page counter goes back to 0 whenever items are
 * applied and advances only after a later page loads. Listeners are registered in onViewCreated
 * and removed in onDestroyView, so those two must stay paired.
 */
package nl.fd.ui.fragment

import app.analytics.events.GA4PageViewEvent
import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.view.View
import app.analytics.NewsApi
import app.analytics.SessionApi
import app.common.insertDateMarker
import dagger.Lazy
import events.AppEvent
import events.EventListener
import events.TagEvent
import events.TagUpdatedEvent
import app.feed.BaseFeedAdapter
import app.feed.EndlessScrollListener
import app.feed.TaggedArticleAdapter
import app.home.Card
import app.home.TagCard
import app.home.TagOverview
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import logging.LoggerFactory
import nl.fd.app.FdApplication
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.ui.activity.ArticleOverviewActivity
import nl.fdmg.fd.R
import org.joda.time.DateTime
import util.RecyclerViewUtils
import tracking.PageCategory
import tracking.PageName

class TagOverviewFragment : AbstractCardListOverviewFragment<TagOverview>() {

    /**
     * Set from each first-page response and null until then, so no TagEvent can match before data
     * arrives.
     */
    private var tagId: Long? = null
    private lateinit var contentObserver: ContentObserver
    private lateinit var tagValue: String
    /**
     * Last-seen time from the first page, reused for the date markers on later pages.
     */
    private var lastUpdated: DateTime? = null

    @Inject
    lateinit var dataService: Lazy<NewsApi>

    @Inject
    lateinit var userService: Lazy<SessionApi>


    private var infiniteScrollListener: EndlessScrollListener? = null

    /**
     * Index of the last page added; loadMore requests page + 1.
     */
    private var page = 0

    override fun onAttach(context: Context) {
        FdApplication.get(context).appComponent.inject(this)
        // Read before super.onAttach; if the argument is missing, the value set by newInstance
        // stays, and with neither, reading tagValue throws.
        arguments?.getString("tag")?.let { tagValue = it }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Needs setupEventHandlers to have run, since contentObserver is lateinit; clearing
        // disposables also drops any page load still in flight.
        observerRegistry.unregister(contentObserver)
        dataService.get().clearSettings()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        setupEventHandlers()
        // Only inside ArticleOverviewActivity: the title starts fully transparent, tapping it
        // reloads the first page, and the view is then passed to linkTitleOpacity.
        Optional.ofNullable(activity)
                .filter { it is ArticleOverviewActivity }
                .map { it as ArticleOverviewActivity }
                .map { it.titleTextView }
                .ifPresent {
                    it.alpha = 0f
                    it.visibility = View.VISIBLE
                    it.setOnClickListener { super.refresh() }
                    linkTitleOpacity(it)
                }

        setupInfiniteScroll()
    }

    private fun setupEventHandlers() {
        // Refresh when this tag changes or when a global refresh is requested
        contentObserver = observerRegistry.register(object : EventListener<TagEvent>(TagEvent.all()) {
            override fun onEvent(event: TagEvent) {
                // Id 0 never counts as a match; for example, an event with id 42 refreshes only
                // when the last response set tagId to 42.
                if (event.id != 0L && event.id == tagId) {
                    refresh()
                }
            }
        }, RefreshEventHandler(this, AppEvent.PROTOTYPE))
    }

    override fun onItemsApplied() {
        // A fresh first page means the next loadMore must ask for page 1 again.
        page = 0
        RecyclerViewUtils.scrollToPosition(binding.recyclerView, 0)
    }

    override fun mapItems(response: TagOverview): MutableList<Card> {
        // Resets the scroll listener's state for the new first page.
        infiniteScrollListener?.reset()

        Optional.ofNullable(activity)
                .filter { it is ArticleOverviewActivity }
                .map { it as ArticleOverviewActivity }
                .ifPresent { activity -> activity.setTitleText(response.tagInfo?.value.orEmpty()) }

        tagId = response.tagInfo?.id
        lastUpdated = response.tagInfo?.lastSeen

        val userSubscriptionInfo = userService.get().userInfo
        // Posts the tag's directory, stamped with the current time, to the registry's listeners.
        observerRegistry.post(TagUpdatedEvent(System.currentTimeMillis(), null, null, response.tagInfo?.directory))

        val headerCard = TagCard(
                title = response.tagInfo?.value.orEmpty(),
                rubricId = response.tagInfo?.id,
                shortName = response.tagInfo?.value.orEmpty(),
                intro = response.tagInfo?.intro,
                category = response.tagInfo?.category,
                image = response.tagInfo?.tagImage,
                selected = (response.tagInfo?.isInterest == true),
                followed = (response.tagInfo?.isAlert == true),
                0,
                highlighted = userSubscriptionInfo?.paidUser
        )

        binding.recyclerView.apply {
            // Top padding leaves room above the header card; with clipToPadding off, cards scroll
            // through that padded area instead of being cut off at it.
            setPadding(0, context.resources.getDimensionPixelSize(R.dimen.teaserLabelPaddingTop), 0, 0)
            clipToPadding = false
        }

        // The header card always goes on top of the tag's cards
        return response.cards.insertDateMarker(response.tagInfo?.lastSeen).toMutableList().apply {
            add(0, headerCard)
        }
    }

    override fun createAdapter(activity: Activity): BaseFeedAdapter =
            TaggedArticleAdapter(this.activity, dataService, observerRegistry, tagValue)

    /**
     * The first page is always page 0; later pages come only from loadMore.
     */
    override fun createDataSource(): Single<TagOverview> = dataService.get().getTagOverview(tagValue, 0)

    override fun <C : Card> createPlaceholders(): List<C> = buildPlaceholders(20, true) as List<C>

    override fun createPageState(): GA4PageViewEvent =
            GA4PageViewEvent(tagValue,
                    PageCategory.Tag,
                    PageType.TAG,
                    PageName.Tag(tagValue))

    override fun getScreenName(): ScreenName =
        ScreenName.TAG

    private fun setupInfiniteScroll() {
        infiniteScrollListener = object : EndlessScrollListener() {
            override fun loadMore() {
                disposables.add(
                        dataService.get().getTagOverview(tagValue, page + 1)
                                .subscribe({ response: TagOverview ->
                                    with(response.cards) {
                                        val fetchedCount = size
                                        // Cards already in the adapter are dropped before date
                                        // markers are added against the first page's lastUpdated;
                                        // for example, 10 fetched with 3 already shown adds 7 and
                                        // logs 10 and 7.
                                        val newItems = removeExisting(adapter.getItems(), this).insertDateMarker(lastUpdated)
                                        adapter.addItems(newItems)
                                        logger.debugVarargs("Fetched {} more articles ({} after deduplication) - total {}",
                                                fetchedCount, newItems.size, adapter.getItems().size)
                                    }
                                    // Advances only on success, so after an error the next scroll
                                    // asks for the same page again.
                                    page++
                                }, { e ->
                                    logger.errorWithCause("Exception fetching more news!", e)
                                })
                )
            }
        }

        // Attached once per created view, so scrolling the list is what triggers loadMore.
        binding.recyclerView.addOnScrollListener(infiniteScrollListener!!)
    }

    companion object {
        private val logger = LoggerFactory.getLogger(this::class.java)

        @JvmStatic
        fun newInstance(tag: String): TagOverviewFragment = TagOverviewFragment().apply {
            // tagValue is kept in the arguments too, so onAttach sets it again on a fragment the
            // system recreates without newInstance.
            tagValue = tag
            arguments = Bundle().apply { putString("tag", tag) }
        }
    }

    /**
     * Reloads the fragment on every AppEvent that passes the filter built from the given event; it
     * holds the fragment directly and is unregistered together with the TagEvent listener through
     * contentObserver.
     */
    private class RefreshEventHandler(private val fragment: TagOverviewFragment, appEvent: AppEvent) : EventListener<AppEvent>(appEvent) {
        override fun onEvent(event: AppEvent) {
            fragment.refresh()
        }
    }
}
