/*
 * Shows search results for a term as a card list. createDataSource requests page 0. mapItems turns
 * each response into cards, puts a result-count card at the top and asks the host activity to hide
 * the keyboard. An endless-scroll listener fetches the next page, drops cards the adapter already
 * holds and appends the rest. newInstance stores the term in the arguments, and onAttach reads it
 * back from there.
 */
package nl.fd.ui.fragment

import app.analytics.events.GA4PageViewEvent
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import app.analytics.NewsApi
import app.feed.BaseFeedAdapter
import app.feed.EndlessScrollListener
import app.feed.SearchResultAdapter
import io.reactivex.Single
import javax.inject.Inject
import app.home.Card
import app.home.InfoCard
import app.home.ResultsResponse
import nl.fd.app.FdApplication
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.card.ads.AdUnit
import nl.fdmg.fd.R
import tracking.PageCategory
import tracking.PageName
import util.RecyclerViewUtils
import dagger.Lazy
import logging.LoggerFactory
import logging.Logger

class SearchFragment : AbstractCardListOverviewFragment2<ResultsResponse>() {

    /**
     * The host activity must implement this, because mapItems casts the activity to it without a
     * check.
     */
    interface KeyboardHider {
        fun hideKeyboard()
    }

    /**
     * Index of the last page loaded. It is reset to 0 when items are applied and incremented only
     * after loadMore succeeds.
     */
    private var page = 0
    private var scrollListener: EndlessScrollListener? = null
    var searchTerm: String = ""

    @Inject
    internal lateinit var dataService: Lazy<NewsApi>

    override fun getScreenName(): ScreenName = ScreenName.SEARCH

    override fun onAttach(context: Context) {
        // Injects dataService before it is used by createDataSource or loadMore.
        FdApplication.get(context).appComponent.inject(this)
        // The term is kept in the arguments too, so a restored fragment searches for it again.
        arguments?.getString("searchTerm")?.let { searchTerm = it }
        super.onAttach(context)
    }

    override fun createDataSource(): Single<ResultsResponse>? {
        // The initial load is always page 0; later pages come only from loadMore.
        return dataService.get()?.getSearchResult(searchTerm, page = 0)
    }

    public override fun onItemsApplied() {
        // After a reset, the next loadMore asks for page 1.
        page = 0
        RecyclerViewUtils.scrollToPosition(binding.recyclerView, 0)
    }

    override fun <C : Card> createPlaceholders(): List<C> {
        return buildPlaceholders(20, true) as List<C>
    }

    override fun createPageState(): GA4PageViewEvent {
        return GA4PageViewEvent(
            pageTitle = "Zoeken",
            pageCategory = PageCategory.Search,
            pageType = PageType.SEARCH,
            pageSubType = PageName.SearchResults
        )
    }

    override fun createAdapter(activity: Activity?): BaseFeedAdapter {
        return SearchResultAdapter(
            this.activity
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupInfiniteScroll()
    }

    override fun mapItems(response: ResultsResponse): MutableList<Card> {
        // Resets the endless-scroll state so that a fresh result list can trigger loading again.
        scrollListener?.reset()

        // Hide the keyboard when the results hold anything other than ads
        if (response.cardList != null && response.cardList.any { card -> card !is AdUnit }) {
            val activity = this.activity
            (activity as KeyboardHider).hideKeyboard()
        }

        val items = response.cardList.toMutableList()

        // Add the number of results
        val results = if (response.numberOfResults != null) response.numberOfResults.toString() else resources.getString(
            R.string.search_results_none
        )
        val message = results + resources.getString(R.string.search_results)
        // Inserted at index 0 so the count heads the list. The message also serves as the card id.
        items.add(0, InfoCard(id = message, infoText = message))

        return items
    }

    private fun setupInfiniteScroll() {
        scrollListener = object : EndlessScrollListener() {
            override fun loadMore() {
                // With page at 0, this requests page 1 and sets page to 1 on success, so the next
                // call asks for page 2. A failure leaves page unchanged, so the next scroll
                // retries the same page.
                val disposable = dataService.get()
                    .getSearchResult(searchTerm, page + 1)
                    .subscribe(
                        { res: ResultsResponse ->
                            val totalItems = res.cardList.size
                            // Drops cards already in the adapter. totalItems counts the cards
                            // before this deduplication.
                            val items = removeExisting(
                                adapter.getItems(),
                                res.cardList
                            )
                            adapter.addItems(items)

                            logger.debug(
                                "Fetched {} more articles ({} after deduplication) - total {}",
                                totalItems, items.size, adapter.getItems().size
                            )
                            page += 1
                        },
                        { error: Throwable ->
                            logger.error(
                                "Exception fetching more search results!",
                                error
                            )
                        }
                    )

                // Keeps the subscription in the shared disposables collection.
                disposables.add(disposable)
            }
        }

        binding.recyclerView.addOnScrollListener(scrollListener!!)
    }

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(this::class.java)

        fun newInstance(searchTerm: String): SearchFragment {
            val fragment = SearchFragment()
            fragment.searchTerm = searchTerm
            // Storing the term in the arguments lets onAttach restore it when the fragment is
            // recreated.
            fragment.arguments = Bundle().apply { putString("searchTerm", searchTerm) }
            return fragment
        }
    }

}
