/*
 * Shows the user's personalised news feed as a card list and embeds a login fragment while no user
 * is logged in. The base class drives loading: createDataSource fetches page 0, mapItems turns the
 * response into cards with the interests editor cards in front, and onItemsApplied resets the page
 * counter. As the user scrolls, loadMore fetches the next page and appends only cards not already
 * shown. Follow updates arrive through a content observer registered in onCreateView and trigger a
 * refresh. Whether the login fragment is shown is re-checked on resume and whenever menu
 * visibility changes.
 */
package nl.fd.ui.fragment

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.analytics.events.GA4PageViewEvent
import app.analytics.NewsApi
import app.analytics.SessionApi
import events.EventListener
import events.EventService
import events.FollowUpdate
import util.RecyclerViewUtils
import app.home.Card
import app.home.MyInterestsEditor
import app.home.SimpleCard
import io.reactivex.Single
import javax.inject.Inject
import dagger.Lazy
import nl.fd.app.FdApplication
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.card.teaser.TeaserListResponse
import app.feed.BaseFeedAdapter
import app.feed.EndlessScrollListener
import app.feed.InterestsAdapter
import nl.fd.ui.pagetheme.PageThemeFactory
import nl.fdmg.fd.R
import logging.Logger
import logging.LoggerFactory
import tracking.PageCategory
import tracking.PageName

/**
 * Classic top level fragment that displays latest user interests / preferences.
 *
 */
class MyNewsFragment : AbstractCardListOverviewFragment2<TeaserListResponse>() {

    /**
     * Data provider that is injected at [MyNewsFragment.onAttach].
     *
     */
    @Inject
    lateinit var dataService: Lazy<NewsApi>

    @Inject
    lateinit var userService: Lazy<SessionApi>

    /**
     * Theme service that is injected at [MyNewsFragment.onAttach].
     *
     */
    @Inject
    lateinit var pageThemeService: PageThemeFactory

    /**
     * Object that listens to scroll events and appends new data whenever the user scrolls down.
     *
     */
    private lateinit var loadMoreListener: EndlessScrollListener

    /**
     * Current page that has been downloaded from API.
     *
     */
    private var currentPage3 = 0

    /**
     * Event handler that acts on 'follow' and 'unfollow' mutations that were followed by successfully saving data to the API.
     *
     */
    private var contentObserver: ContentObserver? = null

    /**
     * Whether the predefined interests card is shown at the top of the list.
     *
     */
    private var interestsShown: Boolean = false

    /**
     * Embedded login fragment that is shown whenever the user is logged out.
     *
     */
    private var loginFragment: Fragment? = null

    /**
     * Boolean to check whether a new fetch of data resulted in a different list than was previously
     * displayed on screen.
     *
     */
    var listUnchanged = false

    /**
     * Creates the login fragment only once, adding it hidden under the tag "login_fragment". Later
     * calls return the cached instance, so the container never gets a second copy.
     */
    private fun ensureLoginFragment(): Fragment {
        var loginF = loginFragment
        if (loginF == null) {
            loginF = ArticleLoginFragment.newInstance(WebLink.fromUrl("/mijn-nieuws"))
            parentFragmentManager.beginTransaction()
                .add(R.id.fragment_container, loginF, "login_fragment")
                .hide(loginF)
                .commit()
            loginFragment = loginF
        }
        return loginF
    }

    private fun setupInfiniteScroll() {
        // Bind
        loadMoreListener = object : EndlessScrollListener() {
            public override fun loadMore() {
                // Requests the page after currentPage3. The counter only advances on success, so a
                // failed request asks for the same page again next time. For example, after the
                // first load (page 0) the first scroll fetches page 1 and sets the counter to 1.
                this@MyNewsFragment.disposables.add(dataService.get()
                    .getMyNews(this@MyNewsFragment.currentPage3 + 1)
                    .subscribe(
                        { page ->
                            this@MyNewsFragment.adapter.addItems(
                                removeExisting(
                                    this@MyNewsFragment.adapter.getItems(),
                                    page.getItems()
                                )
                            )
                            this@MyNewsFragment.currentPage3++
                        },
                        { error ->
                            LOGGER.error("Exception fetching more news!", error)
                        }
                    ))
            }
        }

        binding.recyclerView.addOnScrollListener(
            loadMoreListener
        )
        // Lets the RecyclerView take focus itself before any of its child views.
        binding.recyclerView.descendantFocusability =
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        binding.recyclerView.isFocusableInTouchMode = true
    }

   private fun updateLoginFragment() {
        // Transactions are only committed while resumed and before state is saved, because
        // committing after onSaveInstanceState throws IllegalStateException. In any other state an
        // existing login fragment is just hidden.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !this.isStateSaved) {
            if (!userService.get().isUserLoggedIn()) {
                loginFragment = ensureLoginFragment()
                parentFragmentManager.beginTransaction().show(loginFragment!!).commit()
            } else if (loginFragment != null) {
                // Once the user is logged in, the login fragment is removed and its reference
                // dropped. A later logout then makes ensureLoginFragment build a fresh one.
                parentFragmentManager.beginTransaction().remove(loginFragment!!).commit()
                loginFragment = null
            }
        } else if (loginFragment != null) {
            parentFragmentManager.beginTransaction().hide(loginFragment!!).commit()
        }
    }

    override fun onItemsApplied() {
        // After a full reload the list restarts at page 0, so paging and the scroll position both
        // go back to the top.
        currentPage3 = 0
        RecyclerViewUtils.scrollToPosition(binding.recyclerView, 0)
    }

    inner class MyNewsEventSubscriber(prototype: FollowUpdate) :
        EventListener<FollowUpdate>(prototype) {

        public override fun onEvent(event: FollowUpdate) {
            // If mapItems finds the reloaded list identical, the swipe spinner is cleared after
            // 5000 ms. Meanwhile the adapter receives the followed subject.
            refreshCards()
            // Reset flag after a few seconds.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({
                if (listUnchanged) {
                    binding.swipeRefresh.isRefreshing = false
                    listUnchanged = false
                }
            }, 5000)
            (adapter as InterestsAdapter).updateSubject(event.subject)
        }
    }

    public override fun onAttach(context: Context) {
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Unregisters the observer kept from an earlier view creation before registering a new
        // listener for follow updates.
        observerRegistry = EventService(contentResolver)
        observerRegistry.unregister(contentObserver)
        contentObserver = observerRegistry.register(MyNewsEventSubscriber(FollowUpdate.PROTOTYPE))
        val view = super.onCreateView(inflater, group, bundle)
        // Apply additional sizing rule to ensure big tablets will lay out content correctly too.
        val swipeLayout = view?.findViewById<View>(R.id.swipe_refresh)
        // Narrow down screen variance and add adjust.
        swipeLayout?.layoutParams?.width =
            requireContext().resources.getDimension(R.dimen.viewPortWidth).toInt()
        // Runs after the base view exists, because it attaches to binding.recyclerView.
        setupInfiniteScroll()
        return view
    }

    public override fun setMenuVisibility(menuVisible: Boolean) {
        updateLoginFragment()
        // Force refresh of the user interests card.
        super.setMenuVisibility(menuVisible)
        // With more than two cards, the predefined interests card at index 0 is dropped and the
        // flag is cleared. mapItems then adds that card back only when a response comes back
        // empty.
        if (interestsShown && adapter.getItems().size > 2) {
            adapter.getItems().removeAt(0)
            adapter.notifyItemRemoved(0)
        }
        interestsShown = false
    }

    /**
     * Resets the endless scroll state and puts MyInterestsEditor before the response items.
     * PredefinedInterestsEditor goes in front of it when the response is empty or the card was
     * already shown. For example, 10 items give 11 cards, and 0 items give 2 cards.
     */
    override fun mapItems(response: TeaserListResponse): List<Card?> {
        loadMoreListener.reset()
        val list: MutableList<Card?> = ArrayList<Card?>(response.getItems())
        list.add(0, MyInterestsEditor("MyInterestsEditor"))
        if (response.getItems().isEmpty() || interestsShown) {
            interestsShown = true
            list.add(0, SimpleCard("PredefinedInterestsEditor"))
        }

        // Check against items currently in adapter.
        listUnchanged =
            (adapter.getItems().size == list.size
                    && ((list.size >= 32
                    && adapter.getItems()[31]!!.cardKey() == list[31]!!.cardKey())
                    || (adapter.getItems().first()!!.cardKey() == list.first()!!.cardKey())))
        // listUnchanged is true when both lists are the same size and either both have at least 32
        // cards with the same key at index 31, or their first keys match. It feeds the delayed
        // spinner reset in MyNewsEventSubscriber.
        return list
    }

    /**
     * Reloads the cards without resetting the interests card.
     */
    fun refreshCards() {
        // Calls the base refresh directly, which skips this class's onRefresh and so keeps the
        // interests card and adapter holders.
        super.onRefresh()
    }

    override fun onResume() {
        // A logged-out user gets the login fragment instead of a reload. A logged-in user gets a
        // base refresh without resetting the interests card.
        if (!userService.get().isUserLoggedIn()) {
            updateLoginFragment()
        } else {
            super.onRefresh()
        }
        super.onResume()
    }

    override fun onRefresh() {
        // On a manual refresh, the interests card is removed and the flag and holders are reset
        // before the base class reloads.
        if (interestsShown && adapter.getItems().size > 2) {
            adapter.getItems().removeAt(0)
            adapter.notifyItemRemoved(0)
        }
        interestsShown = false
        (adapter as InterestsAdapter).resetHolders()
        super.onRefresh()
    }

    /**
     * The adapter receives the lazy news API and the theme factory, and other methods cast it back
     * to InterestsAdapter.
     */
    override fun createAdapter(activity: Activity): BaseFeedAdapter {
        return InterestsAdapter(
            activity,
            contentResolver,
            dataService,
            pageThemeService
        )
    }

    /**
     * @return Subscribe call to reload the full news feed.
     */
    override fun createDataSource(): Single<TeaserListResponse> {
        // A full reload always restarts at page 0, so loadMore continues from page 1.
        currentPage3 = 0
        return dataService.get().getMyNews(currentPage3)
    }

    override fun <C : Card> createPlaceholders(): List<C> {
        // Shows 20 placeholder cards while the first page loads.
        return buildPlaceholders(20, true) as List<C>
    }

    override fun createPageState(): GA4PageViewEvent {
        // Analytics page view describing this screen as the "Mijn nieuws" sections page.
        return GA4PageViewEvent(
            "Mijn nieuws",
            PageCategory.MyNews,
            PageType.SECTIONS,
            PageName.MyNews
        )
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.MIJN_NIEUWS
    }

    companion object {
        /**
         * Logger used for failures while loading more pages.
         */
        private val LOGGER: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
