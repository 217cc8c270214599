/*
 * Shows the user's saved articles as a card list with a header card, endless paging and
 * swipe-to-remove. The first page comes from createDataSource, mapItems puts a header (plus a
 * notice when the list is empty) in front of the teasers, and onItemsApplied resets the page
 * counter. After that, the scroll listener appends later pages with duplicates dropped. A
 * RemoveFavoriteAction listener on the event service deletes matching cards from the loaded list.
 * onActivityCreated must create loadMoreListener before mapItems resets it, and the observer it
 * registers is released in onDestroy.
 */
package nl.fd.ui.fragment

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NewsApi
import app.analytics.events.GA4PageViewEvent
import app.feed.BaseFeedAdapter
import app.feed.EndlessScrollListener
import app.feed.FavoritesAdapter
import app.home.Card
import app.home.HeaderCard
import app.home.TextCard
import util.RecyclerViewUtils
import app.support.SwipeToDeleteCallback
import events.EventListener
import events.EventService
import events.RemoveFavoriteAction
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.card.teaser.TeaserListResponse
import nl.fd.ui.activity.ArticleOverviewActivity
import nl.fd.ui.misc.FavoriteRemover
import nl.fdmg.fd.R
import java.util.stream.IntStream
import tracking.PageCategory
import tracking.PageName
import dagger.Lazy
import io.reactivex.Single
import logging.LoggerFactory
import logging.Logger

class FavoritesOverviewFragment : AbstractCardListOverviewFragment<TeaserListResponse>(),
        CallbackListener {

    @Inject
    lateinit var favoriteRemover: FavoriteRemover

    @Inject
    lateinit var dataService: Lazy<NewsApi>

    /**
     * Index of the last page merged into the list; loadMore requests currentPage + 1.
     */
    private var currentPage = 0

    private lateinit var loadMoreListener: EndlessScrollListener

    private var contentObserver: ContentObserver? = null

    private val pageTitle by lazy {
        getString(R.string.saved_articles)
    }

    override fun onAttach(context: Context) {
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
        // Created after super.onAttach so the content resolver is available.
        observerRegistry = EventService(contentResolver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val textView = (activity as? ArticleOverviewActivity)?.titleTextView

        textView?.apply {
            // The title starts fully transparent; linkTitleOpacity then controls how visible it
            // becomes.
            alpha = 0f
            visibility = View.VISIBLE
            setOnClickListener { super.refresh() }
            linkTitleOpacity(this)
        }

        // Registered in onActivityCreated and released in onDestroy; the two must stay paired.
        if (contentObserver != null) observerRegistry.unregister(contentObserver)
        // Any earlier registration is released first, so a second onActivityCreated leaves a
        // single listener instead of removing each article twice.
        contentObserver = observerRegistry.register(object :
                EventListener<RemoveFavoriteAction>(RemoveFavoriteAction.create()) {
            override fun onEvent(action: RemoveFavoriteAction) {
                removeArticle(action.articleId)
            }
        })

        setupInfiniteScroll()
        setupSwipeToRemove()
    }

    override fun onDestroy() {
        observerRegistry.unregister(contentObserver)
        super.onDestroy()
    }

    override fun onItemsApplied() {
        // A fresh load always shows page 0, so the next loadMore asks for page 1 again.
        currentPage = 0
        RecyclerViewUtils.scrollToPosition(binding.recyclerView, 0)
    }

    override fun onConfirm() {
        (adapter as FavoritesAdapter).setLoadMoreEnabled(false)
        adapter.notifyDataSetChanged()
    }

    override fun onCancel() {
        (adapter as FavoritesAdapter).setLoadMoreEnabled(true)
        adapter.notifyDataSetChanged()
    }

    override fun mapItems(response: TeaserListResponse): List<Card> {
        // loadMoreListener is lateinit and only set in onActivityCreated, so this needs
        // setupInfiniteScroll to have run first.
        loadMoreListener.reset()
        val pageTitle = requireContext().getString(R.string.saved_articles)
        (activity as? ArticleOverviewActivity)?.setTitleText(pageTitle)

        val cards = response.getItems().toMutableList<Card>()
        cards.add(0, HeaderCard(pageTitle, pageTitle))

        // Only the header means the response had no items, so an empty-list notice follows it;
        // three teasers give four cards, none gives two.
        if (cards.size == 1) {
            val text = requireContext().getString(R.string.no_favorites)
            val textCard = TextCard(text, text)
            cards.add(1, textCard)
        }

        return cards
    }

    override fun createAdapter(activity: Activity): BaseFeedAdapter {
        return FavoritesAdapter(getActivity(), favoriteRemover, pageTitle)
    }

    override fun createDataSource(): Single<TeaserListResponse> {
        return dataService.get().getFavoritesOverview(0)
    }

    override fun <C : Card> createPlaceholders(): List<C> {
        // Twenty placeholder cards are shown until the first response arrives; the cast to List<C>
        // is unchecked.
        val result = super.buildPlaceholders(20, true)
        return result as List<C>
    }

    override fun createPageState(): GA4PageViewEvent {
        return GA4PageViewEvent(
            requireContext().getString(R.string.saved_articles),
            PageCategory.Account,
            PageType.MY_FD,
            PageName.SavedArticles
        )
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.BEWAARD
    }

    private fun indexOfArticle(articleId: String, cards: List<Card>): Int {
        // Walks the indices in order and skips non-Teaser cards such as the header, returning the
        // first Teaser whose articleId string matches, or -1.
        return IntStream.range(0, cards.size)
            .filter { i: Int -> cards[i] is Teaser }
            .filter { i: Int ->
                articleId == (cards[i] as Teaser).articleId.toString()
            }
            .findFirst()
            .orElse(-1)
    }

    private fun removeArticle(articleId: String) {
        val index = indexOfArticle(articleId, adapter.getItems())
        logger.debug("Index of article ${articleId}in list: $index")
        // The article is not in the loaded list
        if (index < 0) {
            return
        }
        // The removal and both notifications run in this order so the RecyclerView animates the
        // removed row and rebinds the rows from index onward, whose positions shifted down by one.
        adapter.getItems().removeAt(index)
        adapter.notifyItemRemoved(index)
        adapter.notifyItemRangeChanged(index, adapter.getItems().size)
    }

    private fun setupInfiniteScroll() {
        loadMoreListener = object : EndlessScrollListener() {
            override fun loadMore() {
                disposables.add(
                    dataService.get().getFavoritesOverview(currentPage + 1)
                    .subscribe({ res -> val cards1 = res.getItems()
                        val fetched = cards1.size
                        // Teasers already present in the adapter are dropped, so pages that
                        // overlap after a removal don't show duplicates.
                        val distinctArticles = removeExisting(adapter.getItems(), cards1.toMutableList())
                        adapter.addItems(distinctArticles)
                        logger.debug(
                            "Fetched {} more articles ({} after deduplication) - total {}",
                            fetched,
                            distinctArticles.size,
                            adapter.getItems().size
                        )
                        // Incremented only on success, so after an error the next scroll requests
                        // the same page again.
                        currentPage++
                    }) { e ->
                        logger.error("Exception fetching more news!", e)
                    })
            }
        }.also { binding.recyclerView.addOnScrollListener(it) }
    }

    private fun setupSwipeToRemove() {
        val callback = object : SwipeToDeleteCallback(context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val index = viewHolder.adapterPosition
                // The swiped card is assumed to be a Teaser.
                val teaser = adapter.getItems()[index] as Teaser
                // The adapter is not changed here; the card leaves the list when removeArticle
                // handles a matching RemoveFavoriteAction.
                disposables.add(favoriteRemover.removeArticle(teaser.id, pageTitle))
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
    }

    companion object {
        /**
         * this refers to the companion object, so the logger is named after the companion class.
         */
        private val logger: Logger = LoggerFactory.getLogger(this::class.java)

        @JvmStatic
        fun newInstance(): FavoritesOverviewFragment {
            return FavoritesOverviewFragment()
        }
    }
}
