/*
 * Base for screens that show a list of cards. It loads one result with createDataSource, turns it
 * into cards with mapItems and puts them into the adapter in applyItems; placeholder cards are
 * shown until then. The needsData flag is cleared when a load starts and again after items are
 * applied. It is set again on refresh, on error, on a reload in onStart and when the view is
 * destroyed, so a second loadData call during a load returns early. Page views are sent through
 * dataService, and trackingPending carries a view that is waiting for data. onAttach must run
 * before onCreateView, because it creates the adapter and the event registry.
 */
package nl.fd.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AdTargeting;
import app.analytics.ConnectivityChecker;
import app.home.AdTargeted;
import app.home.Card;
import app.home.TeaserSource;
import app.ui.binding.FgCardlistBinding;
import app.feed.BaseFeedAdapter;
import tracking.PageCategory;
import tracking.PageName;
import app.analytics.events.GA4PageViewEvent;
import app.support.ActionItem;
import util.RecyclerViewUtils;
import theme.ThemeController;

import events.ArticleReadEvent;
import events.ConnectivityChangedEvent;
import events.EventListener;
import events.EventService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.analytics.ScreenName;
import nl.fd.data.entity.analytics.ga4.properties.page.PageType;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.service.AnalyticsService;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;
import io.reactivex.Single;

/**
 * A base fragment for overviews containing a list of cards
 * Loading mechanism for overview data
 */
public abstract class BaseCardListFragment<T extends AdTargeted> extends DisposingFragment implements SwipeRefreshLayout.OnRefreshListener, Refreshable {

    private static final Logger logger = LoggerFactory.getLogger(BaseCardListFragment.class);

    /**
     * Connectivity state shared with the error action item. It is created in onAttach from
     * consentStore and updated by the connectivity listener.
     */
    private ConnectivitySituation connectivitySituation;

    protected FgCardlistBinding binding;

    /**
     * True while the list still needs data; loadData returns early when it is false.
     */
    private boolean needsData = true;

    /**
     * Article index returned from the horizontal article screen; 0 means there is nothing to
     * scroll to.
     */
    private int pendingScrollPosition;

    /**
     * Set when a page view could not be sent yet, because the page had no data or was paused.
     * applyItems sends that view once data arrives.
     */
    private boolean trackingPending;
    /**
     * Page state built in applyItems. It stays null until the first load, so no tracking happens
     * before that.
     */
    private GA4PageViewEvent currentPage;

    protected AnalyticsService dataService;
    protected ConnectivityChecker consentStore;
    protected ContentResolver contentResolver;
    protected ThemeController themeController;

    /**
     * Created in onAttach, so it exists before onCreateView attaches it to the RecyclerView.
     */
    protected BaseFeedAdapter adapter;
    protected EventService observerRegistry;
    /**
     * Handle returned when the two listeners are registered. It is null after onDestroyView, which
     * tells onViewCreated to register them again.
     */
    private ContentObserver connectivityObserver;

    /**
     * Map result data to a list that suited for the app
     *
     * @param data  The data returned from the data source
     * @return The mapped items
     */
    protected abstract List<Card> mapItems(T data);

    /**
     * Creates the source that loads the overview data
     *
     * @return A data source that will provide loaded data
     */
    protected abstract Single<T> createDataSource();

    /**
     * The adapter that displays the items
     * @param context The current context
     * @return The adapter for the card list
     */
    protected abstract BaseFeedAdapter createAdapter(Activity context);

    /**
     * Called whenever items are applied to the output list
     */
    public void onItemsApplied() {
    }

    /**
     * Apply mapped and remapped items to the adapter
     *
     * @param data       The mapped data
     * @param targeting  The ad targeting of the loaded data
     */
    protected void applyItems(List<Card> data, AdTargeting targeting) {
        // Rebuilt on every load after mapItems, so values a subclass sets in mapItems end up in
        // the event.
        currentPage = createPageState();

        // we have measured this page, trigger the page view measurement
        if (!isHidden() && trackingPending) {
            dataService.trackPageView(currentPage, getScreenName(), getContext());
            trackingPending = false;
        }

        adapter.setItems(data);

        adapter.setAdTargeting(targeting);

        onItemsApplied();

        // Stops the swipe spinner, whether the load came from a pull, a refresh or the first load.
        binding.swipeRefresh.setRefreshing(false);

        // Marks the data as present, so later loadData calls do nothing until something sets
        // needsData again.
        needsData = false;
    }

    /**
     * A subclass returns true to take over loading: loadData then calls onLoadStarted instead of
     * subscribing to createDataSource.
     */
    protected boolean isAutoLoadDisabled() {
        return false;
    }

    private void loadDataNow() {
        if (!needsData) {
            logger.info("Requesting a getHomePage, but 'needsData' was false.");
            return;
        }
        needsData = false;
        onLoadStarted();
    }

    /**
     * Unregisters connectivityObserver from the given service; onDestroyView calls this to drop
     * both listeners.
     */
    private void registerObserver(EventService service) {
        service.unregister(connectivityObserver);
    }

    // requests data when it is still needed
    private void loadData() {

        if (isAutoLoadDisabled()) {
            loadDataNow();
        }
        else {
            if (!needsData) {
                logger.info("Requesting a getHomePage, but 'needsData' was false.");
                return;
            }
            // needsData is cleared before the request starts, so a second call before the result
            // arrives returns early. An error sets it again through showLoadError.
            needsData = false;
            disposables.add(createDataSource()
                    .subscribe(this::onDataLoaded, this::onDataError));
        }
    }

    /**
     * Called by {@link #loadDataNow()} to start loading
     */
    protected void onLoadStarted() {

    }

    /**
     * Only a change of state invalidates the theme controller, so repeated read events for the
     * same teaser do not invalidate again.
     */
    private void markCardRead(Teaser card) {
        if (!card.isRead()) {
            card.setRead(true);

            // invalidate connected views
            themeController.invalidate();
        }
    }

    /**
     * mapItems runs first, so any subclass state it sets is ready when applyItems builds the page
     * state.
     */
    private void onDataLoaded(T data) throws Exception {
        applyItems(mapItems(data), data.getAdTargeting());
    }

    private void onDataError(Throwable e) throws Exception {
        logger.errorWithCause("Exception fetching data!", e);
        showLoadError();
    }

    /**
     * Removes the error item. needsData is already true from showLoadError, so loadData starts a
     * new request.
     */
    private void onRetryClicked(View v) {
        binding.setViewModel(null);
        loadData();
    }

    protected void showLoadError() {
        final BaseCardListFragment self = this;
        binding.swipeRefresh.setRefreshing(false);
        // Lets a retry, a refresh or a reload in onStart run the load again.
        needsData = true;

        binding.setViewModel(new ActionItem(getString(R.string.no_live_data_message), self::onRetryClicked, connectivitySituation));
        Toast.makeText(getContext(), getString(R.string.try_again_later), Toast.LENGTH_LONG).show();
    }

    protected <C extends Card> List<C> createPlaceholders() {
        return (List<C>) (List) buildPlaceholders(10, false);
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    /**
     * binding is null before onCreateView, hence the check. When offline, only the scroll happens
     * and the current items stay.
     */
    public void refresh(boolean scrollToTop) {
        // scroll to top?
        if (binding != null && scrollToTop) {
            binding.recyclerView.smoothScrollToPosition(0);
        }

        // do we need fresh data?
        if (consentStore.isOnline()) {
            needsData = true;
            loadData();
        }
    }

    /**
     * Builds count empty teasers as loading placeholders. small selects the DUMMY_HORIZONTAL
     * category, otherwise DUMMY is used. For example, the default createPlaceholders asks for 10
     * regular ones.
     */
    protected List<Teaser> buildPlaceholders(int count, boolean small) {
        final List<Teaser> placeholders = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Teaser card = Teaser.builder()
                    .id("")
                    .title("")
                    .summary("")
                    .build();
            card.setCategory(small ? ArticleCategory.DUMMY_HORIZONTAL : ArticleCategory.DUMMY);
            placeholders.add(card);
        }
        return placeholders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.warnWithArg("onCreateView ({})", getClass().getSimpleName());
        binding = FgCardlistBinding.inflate(inflater);

        binding.swipeRefresh.setColorSchemeResources(R.color.primary, R.color.primary_dark);
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.background_middle);
        binding.swipeRefresh.setOnRefreshListener(this);

        final LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(RecyclerView.VERTICAL);

        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);

        // The placeholders stay until applyItems replaces them with the loaded cards.
        showPlaceholderItems();

        return binding.getRoot();
    }

    protected void showPlaceholderItems() {
        adapter.setItems(createPlaceholders());
        adapter.refreshItems();
    }

    @Override
    public void onRefresh() {
        // show refresh spinner
        binding.swipeRefresh.setRefreshing(true);
        needsData = true;
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logger.warnWithArg("onViewCreated ({})", getClass().getSimpleName());
        super.onViewCreated(view, savedInstanceState);

        // Ties the adapter to this view's lifecycle rather than the fragment's, because the view
        // can be destroyed and created again while the fragment remains.
        adapter.setLifecycle(getViewLifecycleOwner().getLifecycle());

        // Listeners removed when a previous view was destroyed are registered again.
        if (connectivityObserver == null && observerRegistry != null) {
            subscribeConnectivity();
        }
    }

    @Override
    public void onStart() {
        logger.warnWithArg("onStart ({})", getClass().getSimpleName());
        super.onStart();
        
        // Reloads when the adapter reports that its items need reloading for the current
        // connectivity; otherwise the existing items are kept.
        if (adapter.needsReload(connectivitySituation.isConnected())) {
            needsData = true;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.warnWithArg("onActivityResult ({})", getClass().getSimpleName());
        // maybe we should return to a certain item position?
        if (requestCode == 2) {
            this.pendingScrollPosition = ArticleHorizontalScrollActivity.getStartIndex(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        logger.warnWithArg("onAttach ({})", getClass().getSimpleName());
        super.onAttach(context);

        // These three lines use the injected contentResolver and consentStore, so those fields
        // must be set before this runs.
        this.observerRegistry = new EventService(contentResolver);
        this.adapter = createAdapter(getActivity());
        this.connectivitySituation = new ConnectivitySituation(consentStore.isOnline());

        // Registered here for the first view; onViewCreated registers again after a view has been
        // destroyed.
        subscribeConnectivity();
    }

    private void applyPendingScroll() {
        if (pendingScrollPosition != 0) {
            // Converts the stored article index to the list position to scroll to. The value is
            // then reset to 0 so the scroll happens only once.
            final int position = adapter.getPositionForArticleIndex(pendingScrollPosition);
            logger.warnWithArg("Scrolling to position {} to match finish position of article swipe", position);
            RecyclerViewUtils.scrollToPosition(binding.recyclerView, position);
            pendingScrollPosition = 0;
        }
    }

    @Override
    public void onResume() {
        logger.traceWithArgs("onResume ({}) -> isVisible {}", getClass().getSimpleName(), isVisible());
        super.onResume();

        // we have measured this page, trigger the page view measurement
        if (!isHidden() && currentPage != null) {
            dataService.trackPageView(currentPage, getScreenName(), getContext());
            trackingPending = false;
        }
        else {
            trackingPending = true;
        }
        applyPendingScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (currentPage != null) {
            dataService.trackPageLeave(getScreenName());
        }
        // Makes the next onResume or applyItems send the page view again.
        trackingPending = true;
    }

    @Override
    public void onHiddenChanged(boolean state) {
        super.onHiddenChanged(state);

        // state is true when the fragment becomes hidden. Showing sends a page view and hiding
        // sends a page leave, both only once a page state exists.
        if (!state && currentPage != null) {
            dataService.trackPageView(currentPage, getScreenName(), getContext());
        }
        if (state && currentPage != null) {
            dataService.trackPageLeave(getScreenName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        adapter.detachFragment(this);

        // Marks data as needed, so a later loadData for the new view runs.
        needsData = true;

        // unsubscribe if it was present
        Optional.ofNullable(observerRegistry)
                .ifPresent(this::registerObserver);
        // Cleared so onViewCreated registers the listeners again for the next view.
        connectivityObserver = null;
    }

    /**
     * Default page state with empty fields and PageType.UNKNOWN, used when a subclass does not
     * override it.
     */
    protected GA4PageViewEvent createPageState() {
        return new GA4PageViewEvent("", new PageCategory.Custom(""), PageType.UNKNOWN, new PageName.SectionName(""));
    }

    /**
     * Null unless a subclass overrides it; the value is passed to every tracking call.
     */
    protected ScreenName getScreenName() {
        return null;
    }

    // listens to connectivity changes and to articles being read
    private void subscribeConnectivity() {

        // Both listeners are registered in one call and share the single observer that comes back.
        this.connectivityObserver = observerRegistry.register(new EventListener<ConnectivityChangedEvent>(ConnectivityChangedEvent.TYPE) {
                                 @Override
                                 public void onEvent(ConnectivityChangedEvent event) {
                                     logger.warnWithArg("Connectivity changed to {}", event.isConnected());
                                     connectivitySituation.setConnected(event.isConnected());
                                     // Pull-to-refresh is enabled only while connected.
                                     binding.swipeRefresh.setEnabled(event.isConnected());
                                 }
                             },
                new EventListener<ArticleReadEvent>(ArticleReadEvent.TYPE) {

                    @Override
                    public void onEvent(ArticleReadEvent event) {
                        // Walks the teasers of every TeaserSource card and marks each one whose id
                        // matches the read article. TextUtils.equals also compares null ids
                        // without throwing.
                        for(Card card: adapter.getItems()) {
                            if (card instanceof TeaserSource) {
                                for(Teaser teaser : ((TeaserSource)card).getTeasers()) {
                                    if (TextUtils.equals(teaser.getId(), event.getArticleId())) {
                                        markCardRead(teaser);
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
