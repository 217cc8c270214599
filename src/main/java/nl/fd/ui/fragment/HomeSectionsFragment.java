/*
 * Shows the homepage as a card feed: createDataSource requests the sections response, mapItems
 * turns each non-empty section into cards through addSectionComponents, and the result is merged
 * with the current podcast playback state. A stock ticker card, the CardSection singleton, sits at
 * index 0 for verified users. Its streaming subscription is started and disposed as the fragment
 * resumes, pauses, is hidden or shown, or as the ticker card scrolls in and out of view. The
 * stockTickerAdded flag and the stockTickerSubscription field carry that state between those
 * callbacks. View models are created in onViewCreated, and mapItems reads homeViewModel, so it
 * must run after setupViewModel.
 */
package nl.fd.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.events.GA4PageViewEvent;
import app.common.CardListKt;
import app.feed.BaseFeedAdapter;
import app.feed.SectionAdapter;
import app.feed.SubscribingAdapter;
import app.home.Card;
import app.home.CardSection;
import app.home.PartnersBlock;
import app.home.SectionBlockHeaderFooterData;
import app.home.SectionBlockNewsletter;
import app.home.SectionBlockPodcast;
import app.home.SectionBlockTeasers;
import app.home.SectionModel;
import androidx.core.content.PermissionChecker;
import app.ui.cards.BaseViewHolder;
import app.ui.cards.EpisodeClickListener;
import app.ui.cards.TopicHolder;

import podcast.Episode;

import home.ComponentAnalyticsMapper;
import home.HomeSectionResponse;
import home.HomeSectionsResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import app.analytics.NewsApi;

import logging.Logger;
import logging.LoggerFactory;

import app.stock.StockStreamer;

import nl.fd.app.FdApplication;
import nl.fd.app.util.FragmentExtensionsKt;
import nl.fd.data.entity.analytics.ScreenName;
import nl.fd.data.entity.analytics.ga4.properties.page.PageType;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.card.teaser.NewsletterTeaser;
import nl.fd.data.entity.card.teaser.PodcastTeaser;
import nl.fd.data.entity.card.teaser.PodcastTeaserMapper;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.data.entity.home.HomeSectionType;
import nl.fdmg.fd.R;

import util.CollectionUtils;

import app.auth.UserPreferences;

import tracking.PageCategory;
import tracking.PageName;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

import app.playback.PlaybackState;

public class HomeSectionsFragment extends AbstractCardListOverviewFragment2<HomeSectionsResponse> {
    /**
     * Shared logger, also returned by getLogger.
     */
    private static final Logger log = LoggerFactory.getLogger(HomeSectionsFragment.class);

    /**
     * Live ticker stream; non-null and not disposed means streaming. stopStockTicker disposes and
     * nulls it, and startStockTicker opens a new stream only when it is null or disposed, so at
     * most one stream is held.
     */
    private Disposable stockTickerSubscription;

    /**
     * These injected fields are non-private so that HomeFragmentInjector, in the same package, can
     * assign them; onAttach requests injection through the app component.
     */
    Lazy<NewsApi> apiProvider;
    HomeViewModelFactory viewModelFactory;
    /**
     * Set in setupViewModel during onViewCreated and null before that; mapItems and selectItem
     * dereference it.
     */
    private HomeViewModel homeViewModel;
    PlayerVisibilityViewModelFactory fragmentViewModelFactory;

    StockStreamer stockTickerRepository;
    UserPreferences loginState;

    /**
     * Passed to the SectionAdapter in createAdapter, so an episode clicked in the feed reaches
     * selectItem and then the home view model.
     */
    protected EpisodeClickListener adapterCallback = this::selectItem;
    /**
     * True while the ticker card is meant to be at index 0 of the adapter list. onHiddenChanged
     * uses it to avoid inserting or removing the card twice, and resumeStockTickerIfNeeded starts
     * streaming only when it is set.
     */
    private boolean stockTickerAdded = false;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are already set when any
        // base-class attach code runs.
        FdApplication.get(context).getAppComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Captured for the anonymous listener, which passes it to the static pause and resume
        // helpers.
        HomeSectionsFragment fragment = this;
        // A TopicHolder is treated as the ticker card's holder: scrolling it into view starts
        // streaming, and scrolling it out stops it. This path calls startStockTicker directly, so
        // it skips the stockTickerAdded and permission checks in resumeStockTickerIfNeeded.
        adapter.setPageViewListener(new BaseFeedAdapter.Listener() {
            @Override
            public void onCardVisible(BaseViewHolder<? extends Card> cardViewHolder) {
                if (cardViewHolder instanceof TopicHolder) {
                    log.info("StockTickerCard scrolled back into view, enabling updates!");
                    resumeStockTicker(fragment);
                }
            }

            @Override
            public void onCardHidden(BaseViewHolder<? extends Card> cardViewHolder) {
                if (cardViewHolder instanceof TopicHolder) {
                    log.info("StockTickerCard scrolled out of view, pausing updates!");
                    pauseStockTicker(fragment);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Calls stopStreaming on the repository before super.onDestroy; this fragment's own
        // subscription was already disposed in onPause, which always precedes onDestroy.
        stockTickerRepository.stopStreaming();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding first stops the stream, then drops the ticker card if verification was lost,
            // then pauses the adapter's other subscriptions.
            stopStockTicker();

            // Ticker verwijderen als de gebruiker niet (meer) verified is.
            if (!loginState.isVerified() && stockTickerAdded) {
                // Index 0 is removed on the strength of stockTickerAdded alone, which relies on
                // mapItems or the branch below having placed the ticker card first.
                adapter.getItems().remove(0);
                stockTickerAdded = false;
            }

            Optional.ofNullable(adapter).ifPresent(SubscribingAdapter::pauseSubscriptions);
        } else {
            // Ticker bovenaan toevoegen als de gebruiker verified is en de ticker nog ontbreekt.
            if (loginState.isVerified() && !stockTickerAdded && !(adapter.getItems().get(0) instanceof CardSection)) {
                // The card is inserted before resumeStockTickerIfNeeded runs so the flag it checks
                // is already true. Example: a user who became verified while the fragment was
                // hidden gets the card and a running stream as soon as it is shown.
                adapter.getItems().add(0, CardSection.INSTANCE);
                stockTickerAdded = true;
            }

            resumeStockTickerIfNeeded();
            Optional.ofNullable(adapter).ifPresent(SubscribingAdapter::resumeSubscriptions);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped after super.onPause; onResume restarts it through resumeStockTickerIfNeeded, so
        // a paused fragment keeps no stream open.
        stopStockTicker();
        Optional.ofNullable(adapter).ifPresent(SubscribingAdapter::pauseSubscriptions);
    }

    /**
     * Static wrappers used by the scroll listener built in onCreateView.
     */
    static void pauseStockTicker(HomeSectionsFragment fragment) {
        fragment.stopStockTicker();
    }

    static void resumeStockTicker(HomeSectionsFragment fragment) {
        fragment.startStockTicker();
    }

    @Override
    protected BaseFeedAdapter createAdapter(Activity activity) {
        // Receives the Lazy wrapper itself, not a resolved NewsApi, together with the episode
        // click callback.
        return new SectionAdapter(activity, apiProvider, adapterCallback);
    }

    @Override
    protected Single<HomeSectionsResponse> createDataSource() {
        // Resolves the lazily injected NewsApi and returns the Single for the homepage sections
        // request.
        return apiProvider.get().getSectionsHomePage();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <C extends Card> List<C> createPlaceholders() {
        // The placeholder list holds the ticker card first, then an OPENING section with 2
        // placeholder cards and a HIGHLIGHTED section with 6; the ticker card is included here
        // whatever the user's verification. The casts are unchecked because the caller fixes C,
        // hence the suppression.
        List<C> placeholders = new ArrayList<>();
        placeholders.add(0, (C) CardSection.INSTANCE);
        placeholders.add((C) new SectionModel(HomeSectionType.OPENING.name(), HomeSectionType.OPENING, super.buildPlaceholders(2, false), null));
        placeholders.add((C) new SectionModel(HomeSectionType.HIGHLIGHTED.name(), HomeSectionType.HIGHLIGHTED, super.buildPlaceholders(6, false), null));

        return placeholders;
    }
    @Override
    protected GA4PageViewEvent createPageState() {
        return new GA4PageViewEvent("Homepage", PageCategory.Homepage.INSTANCE, PageType.HOMEPAGE, PageName.Frontpage.INSTANCE);
    }

    @Override
    protected ScreenName getScreenName() {
        return ScreenName.VOORPAGINA;
    }

    @Override
    protected List<Card> mapItems(HomeSectionsResponse homepage) {
        // Each load rebuilds the whole list and resets stockTickerAdded to match the current
        // verification state, so stale ticker state does not carry over from an earlier response.
        List<Card> items = new ArrayList<>();
        if (loginState.isVerified()) {
            stockTickerAdded = true;
            items.add(CardSection.INSTANCE);
            // If isVisible() is false, the ticker is not started here. It starts later through
            // resumeStockTickerIfNeeded in c1 or R0.
            if (isVisible()) {
                startStockTicker();
            }
        } else {
            stockTickerAdded = false;
        }

        // Sections whose item list is empty are skipped before their type is looked at.
        for (HomeSectionResponse sectionResponse : homepage.getSections()) {
            if (!CollectionUtils.isEmpty(sectionResponse.getItems())) {
                addSectionComponents(items, sectionResponse);
            }
        }

        // The current playback state is merged in so podcast cards show it straight away;
        // getValue() is null until the player LiveData has received a value.
        return CardListKt.applyPlaybackState(items, homeViewModel.getPlayerLiveData().getValue());
    }

    private void addSectionComponents(List<Card> items, HomeSectionResponse sectionResponse) {
        // A missing type falls back to DEFAULT, so such a section is rendered as a teaser block.
        HomeSectionType sectionType = sectionResponse.getType() != null ? sectionResponse.getType() : HomeSectionType.DEFAULT;
        switch (sectionType) {
            // Both types become a SectionModel keyed by the type's name and holding only the
            // Teaser items; other items are dropped.
            case OPENING:
            case HIGHLIGHTED:
                ComponentAnalytics openingAnalytics = ComponentAnalyticsMapper.toComponentAnalytics(sectionResponse.getAnalytics());
                items.add(new SectionModel(sectionResponse.getType().name(), sectionResponse.getType(), filterArticleTeasers(sectionResponse.getItems()), openingAnalytics));
                break;
            case NEWSLETTERS:
                ComponentAnalytics newsAnalytics = ComponentAnalyticsMapper.toComponentAnalytics(sectionResponse.getAnalytics());
                // The header and footer come from the section's title, more-title and more-URL;
                // only NewsletterTeaser items are kept.
                items.add(new SectionBlockNewsletter(
                        sectionResponse.getTitle(),
                        sectionResponse.getType(),
                        new SectionBlockHeaderFooterData(
                                sectionResponse.getTitle(),
                                sectionResponse.getMoreTitle(),
                                sectionResponse.getMoreUrl()
                        ),
                        filterNewsletterTeasers(sectionResponse.getItems()),
                        newsAnalytics
                ));
                break;
            case BREAKING:
                // Breaking items go straight into the feed, without a wrapper block and in the
                // order received.
                items.addAll(sectionResponse.getItems());
                break;
            case SPECIALS:
            case DEFAULT:
                ComponentAnalytics specialAnalytics = ComponentAnalyticsMapper.toComponentAnalytics(sectionResponse.getAnalytics());
                // Specials and untyped sections share the generic teaser block and also keep only
                // Teaser items.
                items.add(new SectionBlockTeasers(
                        sectionResponse.getTitle(),
                        sectionResponse.getType(),
                        new SectionBlockHeaderFooterData(
                                sectionResponse.getTitle(),
                                sectionResponse.getMoreTitle(),
                                sectionResponse.getMoreUrl()),
                        filterArticleTeasers(sectionResponse.getItems()),
                        specialAnalytics
                ));
                break;
            case SINGLE_AD_UNIT:
                // Alleen de ads tonen die bij de schermgrootte van het apparaat horen.
                if (requireContext().getResources().getBoolean(R.bool.isSmall)) {
                    items.addAll(sectionResponse.getItems()
                            .stream()
                            .filter(HomeSectionsFragment::isSmallScreenAd)
                            .collect(Collectors.toList())
                    );
                }
                if (requireContext().getResources().getBoolean(R.bool.isMedium)) {
                    items.addAll(sectionResponse.getItems()
                            .stream()
                            .filter(HomeSectionsFragment::isMediumScreenAd)
                            .collect(Collectors.toList())
                    );
                }
                break;
            case PODCASTS:
                SectionBlockHeaderFooterData headerFooter = new SectionBlockHeaderFooterData(
                        sectionResponse.getTitle(),
                        sectionResponse.getMoreTitle(),
                        sectionResponse.getMoreUrl()
                );

                // These items are mapped to PodcastTeasers rather than filtered, and the block's
                // type is fixed to PODCASTS.
                List<PodcastTeaser> podcastTeasers = PodcastTeaserMapper.toPodcastTeasers(sectionResponse.getItems());
                ComponentAnalytics analytics = ComponentAnalyticsMapper.toComponentAnalytics(sectionResponse.getAnalytics());
                SectionBlockPodcast sectioncard = new SectionBlockPodcast(
                        sectionResponse.getTitle(),
                        headerFooter,
                        HomeSectionType.PODCASTS,
                        podcastTeasers,
                        analytics
                );
                items.add(sectioncard);
                break;
            case PARTNERS:
                // Ondersteuning voor PARTNERS-secties in de schermgroottes medium en large.
                if (requireContext().getResources().getBoolean(R.bool.isMedium) && sectionResponse.getItems().size() == 2) {
                    items.add(new PartnersBlock(
                                    sectionResponse.getTitle(),
                                    sectionResponse.getType(),
                                    sectionResponse.getTitle(),
                                    filterAdUnits(sectionResponse.getItems())
                            )
                    );
                }
                if (requireContext().getResources().getBoolean(R.bool.isLarge) && sectionResponse.getItems().size() == 4) {
                    items.add(new PartnersBlock(
                                    sectionResponse.getTitle(),
                                    sectionResponse.getType(),
                                    sectionResponse.getTitle(),
                                    filterAdUnits(sectionResponse.getItems())
                            )
                    );
                }
                break;
            // Any other section type is left out of the feed.
            default:
                break;
        }
    }

    /**
     * These three filters keep only the items of the wanted class, in their original order, cast
     * to that class; an input with no match yields an empty list.
     */
    private List<NewsletterTeaser> filterNewsletterTeasers(List<Card> items) {
        return items.stream().filter(NewsletterTeaser.class::isInstance)
            .map(NewsletterTeaser.class::cast)
            .collect(Collectors.toList());
    }

    private List<Teaser> filterArticleTeasers(List<Card> items) {
        return items.stream().filter(Teaser.class::isInstance)
            .map(Teaser.class::cast)
            .collect(Collectors.toList());
    }

    private List<AdUnit> filterAdUnits(List<Card> items) {
        return items.stream().filter(AdUnit.class::isInstance)
            .map(AdUnit.class::cast)
            .collect(Collectors.toList());
    }

    private boolean hasPermission() {
        // Checks INTERNET against the root view's context, so binding must already hold a view;
        // the result gates resumeStockTickerIfNeeded.
        return PermissionChecker.checkSelfPermission(binding.getRoot().getContext(), Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSmallScreenAd(Card c) {
        // getScreenSizes returns an array, which Arrays.asList wraps for the contains check; the
        // cast assumes the item is an AdUnit.
        return Arrays.asList(((AdUnit) c).getScreenSizes()).contains(AdUnit.ScreenSize.SMALL);
    }

    private static boolean isMediumScreenAd(Card c) {
        return Arrays.asList(((AdUnit) c).getScreenSizes()).contains(AdUnit.ScreenSize.MEDIUM);
    }

    static Logger getLogger() {
        return log;
    }

    private void selectItem(Episode episode) {
        // Reached through adapterCallback when an episode is chosen in the feed.
        homeViewModel.playEpisodeFromHomepage(episode);
    }

    private void updateSections(PlaybackState playbackState) {
        // Called by the player observer from setupViewModel: it re-applies the new playback state
        // to the cards already shown and replaces the adapter's list with the result.
        List<Card> filteredItems = CardListKt.applyPlaybackState(adapter.getItems(), playbackState);
        adapter.setItems(filteredItems);
    }

    public static Fragment newInstance() {
        // Creates the fragment without an arguments bundle; its dependencies come from injection
        // in onAttach.
        return new HomeSectionsFragment();
    }

    private void stopStockTicker() {
        // Calling this when nothing is streaming does nothing; nulling the field after dispose
        // lets the null check in startStockTicker open a fresh stream next time.
        if (stockTickerSubscription != null && !stockTickerSubscription.isDisposed()) {
            log.info("StockTicker was on, stopping!");
            stockTickerSubscription.dispose();
            stockTickerSubscription = null;
        }
    }

    private void setupViewModel() {
        HomeSectionsFragment fragment = this;
        // Subscribe
        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        homeViewModel.getPlayerLiveData().observe(getViewLifecycleOwner(), state -> {
            fragment.updateSections(state);
        });
    }

    private void setupPreferences() {
        // Setup scroll viewmodel
        PlayerVisibilityViewModel fragmentViewModel = new ViewModelProvider(this, fragmentViewModelFactory).get(PlayerVisibilityViewModel.class);
        FragmentExtensionsKt.observeMiniPlayerContentPadding(this, fragmentViewModel, binding.getRoot());
    }

    private void startStockTicker() {
        // The null-or-disposed check keeps a single stream, so repeated calls from onResume,
        // onHiddenChanged, mapItems or the scroll listener open nothing new while one is live.
        // Stock events and errors go to the CardSection singleton, which also supplies the tickers
        // to stream.
        if (stockTickerRepository != null && (stockTickerSubscription == null || stockTickerSubscription.isDisposed())) {
            log.info("StockTicker was off, starting!");
            CardSection card = CardSection.INSTANCE;
            stockTickerSubscription = stockTickerRepository.streamStocks(card::onStockEvent, card::onStockError, card.getTickers());
        }
    }

    private void resumeStockTickerIfNeeded() {
        // Starts only when the ticker card is in the list and the INTERNET permission is granted.
        if(stockTickerAdded && hasPermission()) {
            startStockTicker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: it restarts the ticker if the card is present and resumes the adapter's
        // subscriptions.
        resumeStockTickerIfNeeded();
        Optional.ofNullable(adapter).ifPresent(SubscribingAdapter::resumeSubscriptions);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so binding and the view lifecycle owner exist. The home
        // view model is set up first because the player observer and selectItem use it.
        setupViewModel();
        setupPreferences();
    }
}
