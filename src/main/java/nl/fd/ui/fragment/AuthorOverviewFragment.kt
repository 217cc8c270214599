/*
 * Shows an author's article feed as a card list. createDataSource loads page 0 by author
 * directory, and mapItems turns the response into cards with date markers and an author card on
 * top, also storing the author's name, id and lastSeen date. Scrolling near the end fetches the
 * next page, drops cards already in the adapter and appends the rest, tracking progress in
 * pageNumber, which onItemsApplied resets after each full load. Article events for this author and
 * events matching AppEvent.PROTOTYPE trigger refresh. Listeners are set up in onViewCreated and
 * released in onDestroyView.
 */
package nl.fd.ui.fragment

import app.feed.AuthorArticleAdapter
import app.feed.BaseFeedAdapter
import app.feed.EndlessScrollListener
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
import events.ArticleEvent
import events.AuthorViewEvent
import events.EventListener
import app.home.AuthorCard
import app.home.AuthorOverviewResponse
import app.home.Card
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import logging.LoggerFactory.getLogger
import nl.fd.app.FdApplication
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.article.Author
import nl.fd.ui.activity.ArticleOverviewActivity
import nl.fdmg.fd.R
import org.joda.time.DateTime
import support.ViewUtils
import tracking.PageCategory
import tracking.PageName
import logging.LoggerFactory

class AuthorOverviewFragment : AbstractCardListOverviewFragment<AuthorOverviewResponse>() {

    companion object {
        private val logger = getLogger(this::class.java)

        @JvmStatic
        fun newInstance(authorDirectory: String): AuthorOverviewFragment {
            return AuthorOverviewFragment().apply {
                // The property is lateinit. It is kept in the arguments too, so onAttach sets it
                // again on a fragment the system recreates without newInstance.
                this.authorDirectory = authorDirectory
                arguments = Bundle().apply { putString("authorDirectory", authorDirectory) }
            }
        }
    }

    @Inject
    lateinit var dataService: Lazy<NewsApi>

    @Inject
    lateinit var userService: Lazy<SessionApi>

    /**
     * This is the key sent to getAuthorOverview for the first page and for every later page, where
     * it is passed as the authorName argument.
     */
    private lateinit var authorDirectory: String
    private var authorId: Long? = null
    /**
     * This is the lastSeen value of the latest full load, so appended pages get date markers
     * against the same reference as the first page.
     */
    private var referenceDate: DateTime? = null
    private var infiniteScrollListener: EndlessScrollListener? = null
    /**
     * This is the index of the last page loaded. loadMore asks for pageNumber + 1 and increments
     * it only on success, so a failed fetch asks for the same page again next time. Example: after
     * a full load it is 0, the first scroll fetches page 1 and success sets it to 1.
     */
    private var pageNumber = 0
    /**
     * This is assigned in onViewCreated and unregistered in onDestroyView, so onDestroyView must
     * not run for a view whose onViewCreated never ran.
     */
    private lateinit var contentObserver: ContentObserver
    private var authorName: String? = null

    private fun setupInfiniteScroll() {
        infiniteScrollListener = object : EndlessScrollListener() {
            override fun loadMore() {
                dataService.get().getAuthorOverview(
                    authorName = authorDirectory,
                    page = pageNumber + 1
                ).subscribe(
                    { cardListResponse ->
                        val received = cardListResponse.cardList.size
                        // Drop cards already shown before appending the next page
                        val newElements = removeExisting(adapter.getItems(), cardListResponse.cardList)
                            .insertDateMarker(referenceDate)
                        adapter.addItems(newElements)
                        logger.debug("Fetched {} more articles ({} after deduplication) - total {}", received, newElements.size, adapter.getItems().size)
                        pageNumber++
                    },
                    { e ->
                        logger.error("Exception fetching more news!", e)
                    }
                ).also { disposables.add(it) }
            }
        }.also { binding.recyclerView.addOnScrollListener(it) }
    }

    private fun setupEventHandlers() {
        contentObserver = observerRegistry.register(
            object : EventListener<ArticleEvent>(ArticleEvent.TYPE) {
                override fun onEvent(event: ArticleEvent) {
                    // Only refresh for changes to this author
                    if (event.id != 0L) {
                        authorId?.let { id ->
                            if (event.id == id) {
                                refresh()
                            }
                        }
                    }
                }
            },
            RefreshEventListener(AppEvent.PROTOTYPE)
        )
    }

    override fun onItemsApplied() {
        // A full load replaces the list with page 0, so paging starts over from there.
        pageNumber = 0
        ViewUtils.setVisibility(binding.recyclerView, 0)
    }

    override fun onAttach(context: Context) {
        FdApplication.get(context).appComponent.inject(this)
        // The argument overrides the lateinit property, and injection runs before super.onAttach.
        arguments?.getString("authorDirectory")?.let { authorDirectory = it }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        observerRegistry.unregister(contentObserver)
        dataService.get().clearSettings()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEventHandlers()
        Optional.ofNullable(activity)
            .filter { it is ArticleOverviewActivity }
            .map { it as ArticleOverviewActivity }
            .map { it.titleTextView }
            .ifPresent {
                // The title starts fully transparent and is passed to linkTitleOpacity, and
                // tapping it reloads through the base class refresh.
                it.alpha = 0f
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    super.refresh()
                }
                linkTitleOpacity(it)
            }

        // mapItems dereferences infiniteScrollListener with !!, so it must be set before any
        // response is mapped.
        setupInfiniteScroll()
    }

    override fun mapItems(response: AuthorOverviewResponse): MutableList<Card> {
        // A full load replaces every card, so the scroll listener's state is reset for the new
        // list.
        infiniteScrollListener!!.reset()

        // The title is set only when the host is an ArticleOverviewActivity.
        Optional.ofNullable(activity)
            .filter { it is ArticleOverviewActivity }
            .map { it as ArticleOverviewActivity }
            .ifPresent { it.setTitleText(response.author!!.fullName) }

        authorName = response.author?.fullName
        authorId = response.author?.authorId

        (adapter as AuthorArticleAdapter).setSectionTitle(authorName ?: "")

        val userInfo = userService.get().userInfo
        // This is posted on every full load, including each refresh.
        observerRegistry.post(
            AuthorViewEvent(
                System.currentTimeMillis(),
                null,
                response.author?.directory,
                null
            )
        )

        binding.recyclerView.setPadding(0, binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.teaserLabelPaddingTop), 0, 0)
        binding.recyclerView.clipToPadding = false

        // A missing author falls back to an empty directory and a default Author. isInterest and
        // isAlert are true only when the response flag is exactly true, so null counts as false.
        val authorCard = AuthorCard(
            response.author?.directory ?: "",
            response.author ?: Author()
        ).apply {
            isInterest = response.isInterest == true
            isAlert = response.isAlert == true
            seen = userInfo?.paidUser
        }
        referenceDate = response.lastSeen
        // Date markers are inserted first and the author card goes in afterwards at index 0, so it
        // stays above any marker. Example: three articles plus one marker make four cards, and the
        // author card becomes the fifth, at the top.
        val cards: MutableList<Card> = response.cardList.insertDateMarker(response.lastSeen).toMutableList()
        cards.add(0, authorCard)

        return cards
    }

    override fun createAdapter(activity: Activity): BaseFeedAdapter {
        return AuthorArticleAdapter(getActivity(), dataService, observerRegistry)
    }

    override fun createDataSource(): Single<AuthorOverviewResponse> {
        return dataService.get().getAuthorOverview(authorDirectory, 0)
    }

    /**
     * Twenty placeholders are shown while the first load is pending.
     */
    override fun <C : Card> createPlaceholders(): List<C> = buildPlaceholders(20, true) as List<C>

    /**
     * authorName is null until the first mapItems, so page state built before then has an empty
     * title and subtype.
     */
    override fun createPageState() = GA4PageViewEvent(
        pageTitle = authorName ?: "",
        pageCategory = PageCategory.Author,
        pageType = PageType.AUTHOR,
        pageSubType = PageName.Author(authorName ?: "")
    )

    override fun getScreenName() = ScreenName.AUTHOR

    /**
     * This refreshes on every event it receives.
     */
    inner class RefreshEventListener(prototype: AppEvent) : EventListener<AppEvent>(prototype) {
        override fun onEvent(event: AppEvent) {
            refresh()
        }
    }
}
