/*
 * Shows a paginated list of latest news teasers, loaded by the base class from createDataSource
 * and extended in two ways. Scrolling toward the bottom fetches older items through an endless
 * scroll listener keyed on the last teaser's publication date, and appends only cards not already
 * shown. While the fragment is resumed, a two-minute timer fetches items relative to the first
 * teaser and merges them near the top, keeping ad units at their positions. It then adds the net
 * count of new cards to a counter banner, which resets when tapped (scrolling to the top) or when
 * scrolling up reaches the new items. onCreateView must run before onResume, since it creates the
 * counter that the update path uses.
 */
package nl.fd.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.GA4PageViewEvent;
import app.analytics.NewsApi;
import app.feed.BaseFeedAdapter;
import app.feed.EndlessScrollListener;
import app.feed.LatestNewsAdapter;
import app.feed.SubscribingAdapter;
import app.home.Card;
import app.support.ItemCounter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.app.FdApplication;
import nl.fd.app.util.FragmentExtensionsKt;
import nl.fd.data.entity.analytics.ScreenName;
import nl.fd.data.entity.analytics.ga4.properties.page.PageType;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.card.teaser.TeaserListResponse;

import nl.fdmg.fd.R;

import org.joda.time.DateTime;

import tracking.PageCategory;
import tracking.PageName;

import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.Observable;

public class LatestNewsFragment extends AbstractCardListOverviewFragment2<TeaserListResponse> {

    private static final Logger logger = LoggerFactory.getLogger(LatestNewsFragment.class);

    /**
     * Lazy wrapper resolved with get() on each request; both fields are set by injection in
     * onAttach.
     */
    Lazy<NewsApi> newsRepositoryProvider;
    PlayerVisibilityViewModelFactory viewModelFactory;

    /**
     * Handle of the periodic update timer; null until the fragment is first resumed, and disposed
     * on pause.
     */
    private Disposable updateSubscription;

    private EndlessScrollListener scrollLoader;
    /**
     * Counter behind the more-updates banner, created in setupScrollListeners and bound to the
     * layout; it accumulates new cards and is reset when the user reaches them.
     */
    private ItemCounter moreUpdatesItem;

    /**
     * Uses the first teaser in the list, the newest shown, as the date reference; with no teaser
     * nothing is requested. The request joins the shared disposables so it is cleared with them.
     */
    private void checkForUpdates() {
        final Teaser latestTeaser = findFirstTeaser(adapter.getItems());

        if (latestTeaser != null) {
            final DateTime newerThan = new DateTime(latestTeaser.getPublicationDate());
            logger.trace("Checking for more recent news ( < {} )", newerThan);
            disposables.add(newsRepositoryProvider.get()
                    .getNewsByDate(true, newerThan, false)
                    .subscribe(this::onUpdatesFetched, LatestNewsFragment::onUpdateCheckError));
        }

    }

    private void setUpdateCheckingActive(boolean active) {

        if (active) {
            // A new timer starts only when none is running, so repeated resumes don't stack
            // timers.
            if ((moreUpdatesItem != null && updateSubscription == null) || updateSubscription.isDisposed()) {
                logger.debug("Subscribing 'checkUpdates' to checkUpdateInterval");
                // Ticks immediately and then every 120 seconds; work is subscribed on the IO
                // scheduler and delivered on the main thread, where checkForUpdates reads the
                // adapter.
                updateSubscription = Observable.interval(0L, 120L, TimeUnit.SECONDS)
                        .throttleFirst(120L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onUpdateTick, LatestNewsFragment::onUpdateSubscriptionError);
            }
        } else if (updateSubscription != null && !updateSubscription.isDisposed()) {
            logger.debug("Unsubscribing 'checkUpdates' to checkUpdateInterval");
            updateSubscription.dispose();
        }

    }

    private static Teaser findFirstTeaser(List<Card> cards) {
        return cards
                .stream()
                .filter(Teaser.class::isInstance)
                .map(Teaser.class::cast)
                .findFirst()
                .orElse(null);
    }

    /**
     * Scans from the end and returns the last teaser in the list, which pagination uses as the
     * cursor for older items; returns null when the list holds no teaser.
     */
    private static Teaser findLatestTeaser(List<Card> cards) {
        for (int i = cards.size() - 1; i >= 0; i--) {
            Card next = cards.get(i);
            if (next instanceof Teaser) return (Teaser) next;
        }
        return null;
    }

    private void onUpdatesFetched(TeaserListResponse latestNews) throws Exception {
        final List<Card> updatedItems = latestNews.getItems();
        if (updatedItems.isEmpty()) return; // No updates

        logger.debug("Found {} updates!", updatedItems.size());
        // Net growth is counted rather than the update size, because an update whose id matches an
        // existing card replaces it instead of adding one; for example, 10 shown cards and 3
        // updates of which one is already present give 12 cards and a count of 2.
        int currentSize = adapter.getItemCount();
        List<Card> updates = mergeUpdates(adapter.getItems(), updatedItems);
        adapter.setItems(updates);
        int added = updates.size() - currentSize;
        moreUpdatesItem.addCount(added);
    }

    private static void onUpdateCheckError(Throwable error) throws Exception {
        logger.error("Exception while checking updates!", error);
    }

    private void onUpdateTick(Long tick) {
        checkForUpdates();
    }

    private static void onUpdateSubscriptionError(Throwable error) throws Exception {
        logger.warn("Exception on checkUpdateSubscription interval", error);
    }

    /**
     * Jumps to the top, where merged updates sit, and clears the banner count.
     */
    private void onMoreUpdatesClicked(View v) {
        binding.recyclerView.scrollToPosition(0);
        moreUpdatesItem.reset();
    }
    public static Fragment newInstance() {
        return new LatestNewsFragment();
    }

    /**
     * SparseArray iterates keys in ascending order, so each ad lands back at the index it had
     * before extraction, with earlier ads already in place.
     */
    private static void restoreAdUnits(SparseArray<Card> adUnits, List<Card> updates) {
        for (int i = 0; i < adUnits.size(); i++) {
            updates.add(adUnits.keyAt(i), adUnits.valueAt(i));
        }
    }

    /**
     * Records each AdUnit under its index in positions and returns a copy of cards without them;
     * the input list is not modified.
     */
    private static List<Card> extractAdUnits(List<Card> cards, SparseArray<Card> positions) {
        List<Card> copy = new ArrayList<>(cards);
        ListIterator<Card> iterator = copy.listIterator();
        while (iterator.hasNext()) {
            int i = iterator.nextIndex();
            Card next = iterator.next();
            if (next instanceof AdUnit) {
                positions.put(i, next);
            }
        }
        // Removal happens after the scan so the recorded indexes refer to the original list;
        // remove(Object) drops the first equal element.
        for (int i = 0; i < positions.size(); i++) {
            copy.remove(positions.valueAt(i));
        }

        return copy;
    }

    /**
     * Takes ads out, drops existing cards whose id matches an update, inserts the updates, then
     * puts the ads back. Example: [A, Ad, B, C] with update [N] becomes [A, B, C], then [A, B, N,
     * C], then [A, Ad, B, N, C].
     */
    private static List<Card> mergeUpdates(List<Card> finalList, List<Card> updates) {
        SparseArray<Card> adUnits = new SparseArray<>();
        finalList = extractAdUnits(finalList, adUnits);

        // For each update, only the first card with a matching id is removed.
        for (Card newCard : updates) {
            Iterator<Card> iterator = finalList.iterator();
            while (iterator.hasNext()) {
                Card next = iterator.next();
                if (TextUtils.equals(newCard.getId(), next.getId())) {
                    iterator.remove();
                    break;
                }
            }
        }

        // New cards go in after the first two remaining cards, or at the end when fewer remain.
        finalList.addAll(Math.min(2, finalList.size()), updates);
        restoreAdUnits(adUnits, finalList);
        return finalList;
    }

    private void initPaginationLoader() {
        // Pages backwards using the publication date of the last teaser; when the list holds no
        // teaser, loadMore requests nothing.
        scrollLoader = new EndlessScrollListener() {

            private void applyResponse(TeaserListResponse latestNews) throws Exception {
                // Cards already in the adapter are filtered out before appending, so overlapping
                // pages don't show duplicates.
                final List<Card> toAdd = removeExisting(adapter.getItems(), latestNews.getItems());
                adapter.addItems(toAdd);
            }

            private static void logError(Throwable e) throws Exception {
                logger.error("Exception fetching more news!", e);
            }

            private static DateTime toDateTime(Teaser teaser) {
                return new DateTime(teaser.getPublicationDate());
            }

            private void fetchMore(DateTime before) {
                disposables.add(newsRepositoryProvider.get()
                        .getNewsByDate(false, before, false)
                        .subscribe(this::applyResponse, e -> logError(e)));
            }

            @Override
            public void loadMore() {
                Optional.ofNullable(findLatestTeaser(adapter.getItems()))
                        .map(teaser -> toDateTime(teaser))
                        .ifPresent(this::fetchMore);
            }
        };

        binding.recyclerView.addOnScrollListener(scrollLoader);
    }

    private void bindViewModel() {
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        PlayerVisibilityViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerVisibilityViewModel.class);
        FragmentExtensionsKt.observeMiniPlayerContentPadding(this, viewModel, binding.recyclerView);
    }

    @Override
    protected BaseFeedAdapter createAdapter(Activity activity) {
        return new LatestNewsAdapter(getActivity());
    }

    @Override
    protected Single<TeaserListResponse> createDataSource() {
        return newsRepositoryProvider.get()
                .getNewsByDate(false, DateTime.now(), true);
    }

    @Override
    protected <C extends Card> List<C> createPlaceholders() {
        // Twenty placeholders; the double cast through a raw List lets the generic result type be
        // returned unchecked.
        return (List<C>) (List) super.buildPlaceholders(20, true);
    }

    @Override
    protected List<Card> mapItems(TeaserListResponse result) {
        // Runs on each full load, so the pagination listener is reset along with the replaced
        // list; scrollLoader exists only after onCreateView.
        scrollLoader.reset();
        return result.getItems();
    }

    @Override
    protected GA4PageViewEvent createPageState() {
        return new GA4PageViewEvent("Net binnen", PageCategory.Default.INSTANCE, PageType.SECTIONS, PageName.NetInside.INSTANCE);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are set before base-class lifecycle
        // code uses them.
        FdApplication.get(context)
                .getAppComponent()
                .inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Sets the swipe-refresh container's width to the viewPortWidth dimension.
        int width = (int) getContext().getResources().getDimension(R.dimen.viewPortWidth);
        view.findViewById(R.id.swipe_refresh).getLayoutParams().width = width;

        // Both calls need the binding created by super.onCreateView; setupScrollListeners also
        // creates the counter that resume and merged updates rely on.
        initPaginationLoader();
        setupScrollListeners();

        return view;
    }

    @Override
    protected ScreenName getScreenName() {
        return ScreenName.LAATSTE_NIEUWS;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
    }

    // Starts the periodic update check and resumes the adapter's subscriptions.
    @Override
    public void onResume() {
        super.onResume();
        setUpdateCheckingActive(true);
        Optional.ofNullable(adapter).ifPresent(SubscribingAdapter::resumeSubscriptions);

    }

    // Stops the periodic update check and pauses the adapter's subscriptions.
    @Override
    public void onPause() {
        super.onPause();

        setUpdateCheckingActive(false);
        Optional.ofNullable(adapter).ifPresent(SubscribingAdapter::pauseSubscriptions);
    }

    private void setupScrollListeners() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative dy means scrolling toward the top; once the first visible position is
                // within the count of new items at the top, they are treated as seen and the
                // banner is cleared.
                if (dy < 0 && moreUpdatesItem.hasCount() && recyclerView.getLayoutManager() != null) {
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() <= moreUpdatesItem.getCount()) {
                        moreUpdatesItem.reset();
                    }
                }
            }
        });

        // The label comes from resources and a tap routes to onMoreUpdatesClicked; binding the
        // counter to the layout drives the banner.
        moreUpdatesItem = new ItemCounter(this.getString(R.string.more_updates), this::onMoreUpdatesClicked);
        binding.setListViewModel(moreUpdatesItem);

    }
}
