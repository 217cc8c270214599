/*
 * Lifecycle drives the load: onAttach injects the services and unpacks the link, position and
 * initial flag, onCreateView builds the list and adapter with a first theme taken from the link
 * alone, and onViewCreated subscribes to app events and calls loadArticle. Its answer lands in
 * onArticleLoaded or onArticleError, which either bind rows or hand the page to another fragment
 * through showInPlace. Reporting (page view, read timers, mark-read, metadata) runs in onPageShown
 * only once the article is set and the page is resumed, whichever comes last, and onPause reopens
 * that gate. The load, read-more and mark-read subscriptions go into one CompositeDisposable,
 * cleared with the view.
 */
package nl.fd.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.ConnectivityChecker;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import app.article.view.ArticleViewEvent;
import app.common.AudioPlaybackKt;
import app.feed.ArticleContentAdapter;
import app.newspaper.overview.InfoDialogFragment;
import app.network.ArticleReadTimer;
import app.network.PageReadTimer;
import app.playback.PlaybackState;
import app.storage2.ArticleStorage;
import app.support.ActionItem;
import app.ui.binding.FgNativeArticleBinding;

import dagger.Lazy;

import error.ErrorUtils;

import events.AdapterResetEvent;
import events.ConnectivityChangedEvent;
import events.EventListener;
import events.EventService;
import events.FontScaleChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx2.RxSingleKt;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.app.ConsentManager;
import nl.fd.app.FdApplication;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.entity.ArticleSource;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.data.entity.analytics.ScreenName;
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification;
import nl.fd.data.entity.article.ArticleEntity;
import nl.fd.data.entity.article.ArticleMetaFooter;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.Audio;
import nl.fd.data.entity.article.Content;
import nl.fd.data.entity.article.ReadMoreRequest;
import nl.fd.data.entity.article.ReadMoreV2;
import nl.fd.data.entity.article.TopicsContent;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.pagetheme.PageThemeListener;
import nl.fd.ui.richtext.TextRenderer;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

import tracking.PageCategory;
import viewmodel.TitleCache;
import viewmodel.WebLinkMetadataListener;
import viewmodel.WebLinkTitleSource;
import visibility.VisibilityAware;

/**
 * One article rendered natively: fetched from the API (with the gift token the link or an earlier
 * visit holds), shown as a list of content rows (header, the article's contents, footer) in the
 * article's theme. A locked article shows the wall ErrorUtils picks for the server's 401 reason; an
 * article that needs a web view is shown by a WebPageFragment in its place. The host gets the
 * theme through the callback given to createInstance, and the link metadata (share, bookmark,
 * comments) through WebLinkMetadataListener.
 */
public class NativeArticleFragment extends Fragment implements VisibilityAware {
    private static final Logger LOG = LoggerFactory.getLogger(NativeArticleFragment.class);
    /**
     * Argument keys written by createInstance and read back in onAttach.
     */
    private static final String KEY_LINK = "key_link";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_INITIAL_ARTICLE = "key_initial_article";

    /**
     * Filled by the app component's inject call in onAttach; none of these is usable before that.
     */
    AnalyticsService analyticsService;
    ConnectivityChecker connectivityService;
    ConsentManager consentManager;
    ContentResolver contentResolver;
    TextRenderer contextAwareSpansBindingAdapter;
    /**
     * The API object is resolved on the first get() and the same Lazy is handed to the adapter.
     */
    Lazy<NewsApi> newsApiProvider;
    Lazy<FdWebApiClient> webApiClientProvider;
    ArticleRepository articleRepository;
    NativeArticleViewModelFactory nativeArticleViewModelFactory;
    PageReadTimer pageReadTimer;
    PageThemeFactory pageThemeService;
    AppServices feedService;
    ArticleReadTimer proportionReadTimer;
    EventService contentStore;
    SessionApi userService;

    /**
     * Not kept over recreation: a recreated page keeps its theme but no longer reports it.
     */
    private PageThemeListener themeListener;
    /**
     * Shared with the adapter; onDestroyView clears it rather than disposing it, so a later view
     * can add to it again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared with the adapter's offline rows; refreshed from the checker on view creation, on
     * connectivity events, after a failed load and on an offline-row tap.
     */
    private final ConnectivitySituation connectivity = new ConnectivitySituation();
    private FgNativeArticleBinding binding;
    private ArticleContentAdapter adapter;
    private NativeArticleViewModel viewModel;
    private ContentObserver eventObserver;
    private WebLink webLink;
    private int position;
    private boolean initialArticle;
    /**
     * Looked up anew on each load; when present it adds the token to the request, stores it after
     * success, marks the view event as Gift and tells the wall the visit was a gift.
     */
    private ArticleSource giftToken;
    /**
     * Null until a load succeeds; while null, a reconnect triggers a reload and onPageShown
     * returns at once.
     */
    private ArticleEntity article;
    /**
     * Built from the loaded article and passed to the host in onPageShown.
     */
    private WebLinkMetadata metadata;
    private PageTheme pageTheme;
    /**
     * The last player state from the view model, kept so rows bound later in onArticleLoaded can
     * be given it at once.
     */
    private PlaybackState playback;
    /** True from the page view until the next pause, so a page is counted once per showing. */
    private boolean shown;
    /**
     * Unlike shown, never reset, so one fragment instance sends markRead at most once, across any
     * number of pauses and resumes.
     */
    private boolean markedRead;

    /**
     * The link is wrapped with Parceler to fit in the Bundle, while the listener is set straight
     * on the new instance.
     */
    public static Fragment createInstance(WebLink webLink, PageThemeListener themeListener, int position, boolean initialArticle) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_LINK, Parcels.wrap(webLink));
        arguments.putInt(KEY_POSITION, position);
        arguments.putBoolean(KEY_INITIAL_ARTICLE, initialArticle);
        NativeArticleFragment fragment = new NativeArticleFragment();
        fragment.setArguments(arguments);
        fragment.themeListener = themeListener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection must come first, since every service field is used from onCreateView on.
        FdApplication.get(context).getAppComponent().inject(this);
        // A fragment not built through createInstance has no arguments, and requireArguments
        // throws here.
        Bundle arguments = requireArguments();
        webLink = Parcels.unwrap(arguments.getParcelable(KEY_LINK));
        position = arguments.getInt(KEY_POSITION);
        initialArticle = arguments.getBoolean(KEY_INITIAL_ARTICLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FgNativeArticleBinding.inflate(inflater);
        // A generated id lets showInPlace use the root itself as the container of the replacing
        // fragment.
        binding.getRoot().setId(View.generateViewId());
        // Scoped to the fragment, not its view, so the view model and its playback stream outlive
        // a view recreation.
        viewModel = new ViewModelProvider(this, nativeArticleViewModelFactory).get(NativeArticleViewModel.class);
        connectivity.setConnected(connectivityService.isOnline());
        adapter = new ArticleContentAdapter(consentManager, newsApiProvider, contentResolver, requireActivity(),
                connectivity, this::onOfflineInfoClicked, contentStore, disposables,
                contextAwareSpansBindingAdapter, this::onAudioClicked);
        // The adapter registers its holders on this lifecycle, so it must be known before the
        // first row is created.
        adapter.attachLifecycle(getViewLifecycleOwner().getLifecycle());
        binding.articleList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.articleList.setAdapter(adapter);
        // A theme from the link alone until the article arrives; onArticleLoaded swaps in the
        // article's own theme.
        pageTheme = pageThemeService.getThemeForLink(webLink);
        binding.articleList.setBackgroundColor(pageTheme.getPageBackground());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The returned observer is kept so onDestroyView can unregister all three listeners.
        eventObserver = contentStore.register(
                new EventListener<ConnectivityChangedEvent>(ConnectivityChangedEvent.TYPE) {
                    @Override
                    public void onEvent(ConnectivityChangedEvent event) {
                        connectivity.setConnected(event.isConnected());
                        // Back online after a failed load: try again.
                        if (event.isConnected() && article == null) {
                            loadArticle();
                        }
                    }
                },
                new EventListener<AdapterResetEvent>(new AdapterResetEvent()) {
                    @Override
                    public void onEvent(AdapterResetEvent event) {
                        // Every row anew from its layout (a rebind keeps what a binding scaled
                        // once), at the reader's place.
                        Parcelable place = binding.articleList.getLayoutManager().onSaveInstanceState();
                        binding.articleList.setAdapter(adapter);
                        binding.articleList.getLayoutManager().onRestoreInstanceState(place);
                    }
                },
                new EventListener<FontScaleChangedEvent>(new FontScaleChangedEvent()) {
                    @Override
                    public void onEvent(FontScaleChangedEvent event) {
                        // Rebinds each row in place, reusing the existing holders, unlike the
                        // reset above.
                        adapter.notifyDataSetChanged();
                    }
                });
        // The article's audio blocks show the player's state for their id.
        viewModel.getItems().observe(getViewLifecycleOwner(), state -> {
            playback = state;
            // If this fires before the article is bound, onArticleLoaded applies the stored state
            // again to the new rows.
            adapter.updateContents(AudioPlaybackKt.applyAudioPlaybackState(adapter.getContents(), state));
        });
        // Also reached from the reconnect listener and from the try-again button.
        loadArticle();
    }

    private void loadArticle() {
        // Removes the try-again action left by an earlier failure while the new request runs.
        binding.setViewModel(null);
        giftToken = articleRepository.getGiftToken(webLink);
        // Without a token the request sends a null token and revisit false.
        disposables.add(newsApiProvider.get()
                .getArticleDetail(webLink.getArticleId(),
                        giftToken != null ? giftToken.getToken() : null,
                        giftToken != null && giftToken.isRevisit())
                .subscribe(this::onArticleLoaded, this::onArticleError));
    }

    private void onArticleLoaded(ArticleEntity entity) {
        // The view may be gone when the answer arrives; the result is then dropped and article
        // stays as it was.
        if (binding == null) {
            return;
        }
        article = entity;
        if (giftToken != null) {
            // A token that opened the article is kept for the next visit.
            articleRepository.storeToken(webLink);
        }
        metadata = WebLinkMetadata.fromArticle(entity);
        // The article's theme replaces the link-based one set in onCreateView.
        pageTheme = pageThemeService.getThemeForArticle(entity);
        binding.articleList.setBackgroundColor(pageTheme.getPageBackground());
        // Null after recreation or when the host passed none.
        if (themeListener != null) {
            themeListener.onThemeChanged(pageTheme);
        }
        storeTitle(entity);

        // Boolean.TRUE.equals treats a missing flag as false, so only an explicit true leaves the
        // native rows.
        if (Boolean.TRUE.equals(entity.getRequiresWebView())) {
            // Content the native rows cannot show: the article's web page takes this page's place.
            showInPlace(WebPageFragment.newInstanceWithSection(entity.getUrl(), "article",
                    entity.getWordCount(), createViewEvent(), position, entity.getSection()));
            return;
        }

        // The article's own blocks, then its topics row.
        Content[] contents = entity.getContents() != null ? entity.getContents() : new Content[0];
        // With three blocks the copy has four slots and the topics row takes index 3; null
        // contents give a list holding only the topics row.
        Content[] blocks = Arrays.copyOf(contents, contents.length + 1);
        blocks[contents.length] = new TopicsContent(entity.getArticleId());
        adapter.bindArticle(ArticleMetaHeader.fromMeta(entity), blocks,
                ArticleMetaFooter.create(entity), pageTheme);
        // Only the article's own blocks are scanned, not the appended topics row.
        loadReadMore(contents);
        // Player state that arrived before the rows existed is applied to them now.
        adapter.updateContents(AudioPlaybackKt.applyAudioPlaybackState(adapter.getContents(), playback));
        // The pager resumes only the page it shows, so resumed means shown.
        if (isResumed()) {
            onPageShown();
        }
    }

    /**
     * Each read-more block gets the teasers of its links; without an answer it stays collapsed.
     */
    private void loadReadMore(Content[] contents) {
        for (Content content : contents) {
            // Blocks without lines are skipped and get no request.
            if (content instanceof ReadMoreV2 && ((ReadMoreV2) content).getLines() != null) {
                ReadMoreV2 readMore = (ReadMoreV2) content;
                ReadMoreRequest request = new ReadMoreRequest(readMore.getLines());
                // The suspend call runs on the IO dispatcher through rxSingle, and the answer is
                // handled on the main thread, where the adapter may be touched.
                disposables.add(RxSingleKt.<List<? extends Teaser>>rxSingle(Dispatchers.getIO(),
                                (scope, continuation) -> newsApiProvider.get().fetchReadMore(request, continuation))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(teasers -> {
                            readMore.setTeasers(teasers);
                            // Looked up when the answer arrives; -1 means the block is no longer
                            // listed, so only its object keeps the teasers and no row is
                            // refreshed.
                            int position = adapter.getContents().indexOf(readMore);
                            if (position >= 0) {
                                adapter.notifyItemChanged(position);
                            }
                        }, error -> LOG.warnWithCause("Unable to load read-more teasers", error)));
            }
        }
    }

    private void onArticleError(Throwable error) {
        // Logged even when the view is already gone.
        LOG.error("Unable to load article {}", webLink.getArticleId(), error);
        if (binding == null) {
            return;
        }
        // ErrorUtils decides from the error which wall, if any, applies; null means none does and
        // the stored copy is tried next.
        Fragment wall = ErrorUtils.resolveFragment(webLink, error, componentAnalytics(),
                giftToken != null, position, initialArticle);
        if (wall != null) {
            showInPlace(wall);
        } else if (!showStoredArticle()) {
            // Not fetched and not stored (an article of a downloaded edition is read from its teaser).
            connectivity.setConnected(connectivityService.isOnline());
            // The retry item shows the connectivity just read; a tap calls loadArticle, which
            // removes the item again first.
            binding.setViewModel(new ActionItem(getString(R.string.try_again_later),
                    v -> loadArticle(), connectivity));
        }
    }

    /**
     * Shows the article from the teaser that its downloaded edition stored in the link's offline
     * folder (ArticleStorage, by article id) as a fetched one; false when there is none.
     */
    private boolean showStoredArticle() {
        Teaser teaser;
        try {
            // Any failure while reading storage counts as no stored article.
            teaser = new ArticleStorage().loadTeaser(webLink.getOfflineFolder(), webLink.getArticleId());
        } catch (Exception e) {
            LOG.warnWithCause("No stored article", e);
            teaser = null;
        }
        if (teaser == null) {
            return false;
        }
        // Takes the normal success path, so a stored article also gets its theme, title, rows and
        // page view.
        onArticleLoaded(ArticleEntity.Companion.fromTeaser(teaser));
        return true;
    }

    /**
     * Shows another fragment (a wall, or the web version) over this page's list.
     */
    private void showInPlace(Fragment fragment) {
        // The list is hidden so that the fragment placed in the root shows alone.
        binding.articleList.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction()
                .replace(binding.getRoot().getId(), fragment)
                .commitAllowingStateLoss();
    }

    private void storeTitle(ArticleEntity entity) {
        Activity activity = getActivity();
        // Only hosts that keep titles by id receive the title; any other host gets nothing.
        if (activity instanceof TitleCache) {
            ((TitleCache) activity).setTitle(entity.getArticleId(), entity.getTitle());
        } else if (activity instanceof WebLinkTitleSource) {
            ((WebLinkTitleSource) activity).putTitle(entity.getArticleId(), entity.getTitle());
        }
    }

    @Nullable
    private ComponentAnalytics componentAnalytics() {
        Activity activity = getActivity();
        // The horizontal pager keeps analytics per article, so it is asked by this page's id; any
        // other host yields null.
        if (activity instanceof ArticleActivity) {
            return ((ArticleActivity) activity).getAnalytics();
        } else if (activity instanceof ArticleHorizontalScrollActivity) {
            return ((ArticleHorizontalScrollActivity) activity).getComponentAnalyticsFor(webLink.getArticleId());
        }
        return null;
    }

    private ArticleViewEvent createViewEvent() {
        // Reads article, so it may only be called after a load succeeded, as both callers do.
        return new ArticleViewEvent(article, userService.getUserInfo(), componentAnalytics(),
                giftToken != null ? PageNotification.Gift : PageNotification.Access, webLink.getTeaserIndex());
    }

    /**
     * The article is loaded and the page is the one shown: page view, read timers, mark-read (once)
     * and the host's nav bar.
     */
    private void onPageShown() {
        // Called from onResume, onVisibilityChanged and onArticleLoaded; the first call made while
        // the article is loaded and the page not yet counted does the work, any later one returns
        // here.
        if (article == null || shown) {
            return;
        }
        shown = true;
        notifyMetadataConsumer();
        analyticsService.trackEvent(createViewEvent(), ScreenName.ARTICLE, getContext());
        String id = String.valueOf(article.getArticleId());
        pageReadTimer.start(id, null);
        // A null or zero word count skips the proportion timer; the page timer runs regardless.
        if (article.getWordCount() != null && article.getWordCount() != 0) {
            proportionReadTimer.startTimer(id, webLink.getSection(), article.getSection(), article.getWordCount());
        }
        if (!markedRead) {
            // Set before the request, so a failed mark-read is not tried again by this instance.
            markedRead = true;
            disposables.add(newsApiProvider.get()
                    .markRead(id, giftToken != null ? giftToken.getToken() : null)
                    .subscribe(response -> LOG.debug("Marked read: {}", id),
                            error -> LOG.warnWithCause("Unable to mark article read", error)));
        }
    }

    private void notifyMetadataConsumer() {
        Context context = getContext();
        // Metadata is null until a load succeeds, and only a host that listens for it receives it.
        if (metadata != null && context instanceof WebLinkMetadataListener) {
            ((WebLinkMetadataListener) context).onLinkMetadataLoaded(metadata);
        }
    }

    private void onAudioClicked(Audio audio) {
        // A missing article, title or section becomes an empty string, so the player always gets
        // text.
        String title = article != null && article.getTitle() != null ? article.getTitle() : "";
        String section = article != null && article.getSection() != null ? article.getSection() : "";
        viewModel.playAudio(audio, title, new PageCategory.Section(section));
    }

    private void onOfflineInfoClicked(View view) {
        // Offline rows say the content needs a connection; a tap retries when one is back, and
        // otherwise tells what reads offline.
        connectivity.setConnected(connectivityService.isOnline());
        if (connectivity.isConnected()) {
            // Rebinding lets the offline rows load now that a connection is there.
            adapter.notifyDataSetChanged();
        } else {
            new InfoDialogFragment().show(getChildFragmentManager(), "offlineInfoDialog");
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Visibility alone is not enough: a page made visible while paused waits for onResume.
        if (visible && isResumed()) {
            onPageShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the article loaded before the page was resumed.
        onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // The adapter is null only if the view was never created.
            adapter.pauseClips();
        }
        pageReadTimer.stop();
        proportionReadTimer.stopTimer();
        // Reset so the next resume counts a new page view and restarts the timers; markedRead
        // stays set.
        shown = false;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the binding goes, since the reset listener reads the binding.
        contentStore.unregister(eventObserver);
        // Cancels the pending load and read-more calls; the set remains usable for a new view.
        disposables.clear();
        // Detaches the adapter so the list lets go of its rows before the binding is dropped.
        binding.articleList.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }
}
