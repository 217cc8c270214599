/*
 * Shows one web page inside a WebView by loading its HTML through a page repository, from the
 * network or from the cache, and rendering it with loadDataWithBaseURL. Lifecycle callbacks drive
 * the flow: onAttach injects dependencies and reads the url, and onViewCreated sets up the web
 * view client, the JavaScript bridges and six event listeners. After that, onStart or onResume
 * start a background fetch that ends in loadContent. The needsReload flag is the state these paths
 * share: view setup, view teardown, load errors, refresh and some follow updates set it, and a
 * successful render clears it. When a page finishes, the fragment restores the saved scroll
 * offset, starts reading timers when it is resumed and on the active tab, and publishes
 * PageDisplayedEvent if it is visible.
 */
package nl.fd.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.article.view.ArticleViewEvent;

import app.ui.binding.WebViewBinding;

import app.glide.Urls;

import events.BookmarkEvent;
import events.ClearSessionEvent;
import events.ConnectivityChangedEvent;
import events.EventListener;
import events.EventService;
import events.FollowUpdate;
import events.PageDisplayedEvent;
import events.ReadQuotaReachedEvent;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import viewmodel.WebLinkMetadataListener;

import app.analytics.ConnectivityChecker;
import app.analytics.FileDownloader;
import app.analytics.NewsApi;

import nl.fd.app.ConsentManager;
import nl.fd.app.FdApplication;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.data.entity.analytics.ScreenName;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.data.js.AnalyticsEventJsInterface;
import nl.fd.data.js.AppJsInterface;
import nl.fd.data.js.ArticleJsInterface;
import nl.fd.data.js.AudioPlayerJsInterface;
import nl.fd.data.js.NavigationJsInterface;
import nl.fd.data.js.ShareJsInterface;
import nl.fd.data.js.TeaserJsInterface;
import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

import app.analytics.events.GA4PageViewEvent;

import app.player.PlayerRepository;

import screen.PageViewEvents;
import visibility.VisibilityAware;

import app.support.AnimatedVisibilityHelper;
import app.support.PathUtils;

import app.network.ArticleReadTimer;
import app.network.PageReadTimer;
import web.PageWebViewClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import dagger.Lazy;
import io.reactivex.disposables.CompositeDisposable;
import logging.LoggerFactory;
import logging.Logger;

/**
 * The fragment for displaying webpage content.
 */
public class WebPageFragment extends Fragment implements Refreshable, VisibilityAware {
    /**
     * Bundle keys for the factory arguments and the saved state. Url and section go into the
     * arguments, while metadata, scroll offset and word count are written in onSaveInstanceState
     * and read back in onCreateView.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_ARTICLE_SECTION = "key_article_section";
    private static final String KEY_METADATA = "key_metadata";
    private static final String KEY_WORD_COUNT = "key_word_count";
    private static final String KEY_TIMESTAMP = "key_timestamp";
    private static final String KEY_SCROLL = "key_scroll";
    /**
     * renderHtml checks whether the url's host ends with this authority to decide whether the page
     * url itself becomes the base URL.
     */
    private static final String API_AUTHORITY = "acme.example";
    /**
     * MIME type and encoding passed to loadDataWithBaseURL for every rendered string, including
     * the error pages.
     */
    private static final String HTML_MIME_TYPE = "text/html";
    private static final String WEB_ENCODING = "UTF-8";

    private AnalyticsEventJsInterface analyticsEventInterface;
    /**
     * Reading timers start only when this is non-null and non-zero. A restored state always yields
     * a number, and that number is 0 when the value was null at save time.
     */
    private Integer wordCount;
    private WebLinkMetadata metadata;
    private EventService eventBusHelper;
    private ViewPager2 viewPager;
    /**
     * Index of this page in the activity's ViewPager2. It is compared with getCurrentItem to tell
     * whether this page is the one on screen.
     */
    private int pagerPosition;
    /**
     * Starts as the argument url passed through appendPersonalizedAds. loadFromNetwork may replace
     * it with a gift-token version, so later loads, logs and base URLs use the new value.
     */
    private String url;
    private PageWebViewClient webViewClient;
    /**
     * Built in onPageFinished from the rendered url and the web view title. It is sent as a page
     * view when onVisibilityChanged reports the page visible and the link is trackable.
     */
    private GA4PageViewEvent pendingArticleEvent;
    /**
     * Screen event from newInstanceWithSection or newInstanceFull. It is tracked in onResume on
     * the active tab and again each time the page becomes visible.
     */
    private ArticleViewEvent pendingScreenData;
    private ShareJsInterface shareInterface;
    /**
     * Handle returned when the six listeners register in subscribeToEvents. onDestroyView passes
     * it back to unregister them.
     */
    private ContentObserver consentObserver;
    /**
     * Timestamp copied from the last FollowUpdate for a url that passes
     * PathUtils.isTagOrAuthorPath. It is handed, together with url, to every isFollowing check.
     */
    private long lastFetchTime;
    /**
     * When non-null, the web view client gets the event name prefix plus "_page_load". For
     * example, the prefix "home" gives "home_page_load".
     */
    private String pageLoadPrefix;
    private String articleSection;
    /**
     * When true, canShowContent, and therefore isRefreshDue, require the RESUMED state.
     * newInstance and newInstanceWithSection always pass false.
     */
    private boolean requiresResumed;
    /**
     * Set when the view is created or destroyed, after load errors, on refresh and on some follow
     * updates. Only a successful network or cache render clears it.
     */
    private boolean needsReload;
    private WebLink webLink;
    /**
     * Web view scroll offset, saved in onPause and in the instance state. onPageFinished restores
     * it when it is above 0, while network results and pull-to-refresh reset it to 0.
     */
    private int scrollPosition;
    /**
     * Every subscription in this class is added here. onDestroyView calls clear() on it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final Logger LOG = LoggerFactory.getLogger(WebPageFragment.class);
    /**
     * Fields without a private modifier are filled by the app component in onAttach and stay null
     * before that.
     */
    ArticleReadTimer analyticsTracker;
    Lazy<FdWebApiClient> webApiClientProvider;
    PlayerRepository audioPlayerController;
    ConsentManager consentManager;
    PageThemeFactory pageThemeProvider;
    private WebViewBinding binding;
    Lazy<FileDownloader> linkHandlerProvider;
    Lazy<NewsApi> pageRepositoryProvider;
    ConnectivityChecker connectivityChecker;
    AppServices sessionManager;
    ArticleRepository webLinkService;
    AnalyticsService analyticsService;
    ContentResolver contentResolver;
    PageReadTimer readingTracker;

    /**
     * Requests the currently displayed page again.
     */
    private void refreshPage() {
        // The emitted page is ignored and only errors are logged, so a request made here does not
        // render anything in this view.
        disposables.add(pageRepositoryProvider.get().getPage(url)
                .subscribe(page -> { }, this::onSubscribeError));
    }

    /**
     * Re-sync the page matching the changed link from the API.
     *
     * @param id The ID of the changed link.
     */
    private void refreshOnUpdate(long id) {
        // The metadata id is a String and the event carries a long, so the long is converted
        // first. For example, event id 42 matches metadata id "42", and null metadata never
        // matches.
        if (metadata != null && Objects.equals(metadata.getId(), Long.toString(id))) {
            refreshPage();
        }
    }

    /**
     * Refreshes the page unless the repository check for its url succeeds.
     */
    private void refreshIfUncached() {
        // The refresh runs only when isInterestFollowed(url) returns false.
        if (!pageRepositoryProvider.get().isInterestFollowed(url)) {
            refreshPage();
        }
    }

    /**
     * Initialize BookmarkEvent listener.
     *
     * @return The new BookmarkEvent listener.
     */
    private EventListener<BookmarkEvent> createUpdateListener() {
        return new EventListener<BookmarkEvent>(BookmarkEvent.TYPE) {
            @Override
            public void onEvent(BookmarkEvent message) {
                refreshOnUpdate(message.getArticleId());
            }
        };
    }

    /**
     * Loads the page content from the cache.
     */
    private void loadFromCache() {
        // The error layout is hidden first, so a message from an earlier failure disappears. The
        // string from getRedirectUrl is rendered as HTML by onCacheLoaded, and failures go to
        // onCacheError.
        LOG.debug("Retrieving webpage from cache: {}", url);
        binding.errorLayout.setVisibility(View.GONE);
        disposables.add(pageRepositoryProvider.get()
                .getRedirectUrl(url)
                .subscribe(this::onCacheLoaded, this::onCacheError));
    }

    /**
     * Initialize connectivity change listener.
     *
     * @return The new ConnectivityChange listener
     */
    private EventListener<ConnectivityChangedEvent> createLoadingListener() {
        return new EventListener<ConnectivityChangedEvent>(ConnectivityChangedEvent.TYPE) {
            @Override
            public void onEvent(ConnectivityChangedEvent message) {
                // Pull-to-refresh follows every connectivity change, while content loads only when
                // the connection is back and the fragment is visible.
                setRefreshEnabled(message.isConnected());
                if (message.isConnected() && isVisible()) {
                    loadContent();
                }
            }
        };
    }

    /**
     * Loads the page from the network when due and online, otherwise from the cache if a reload
     * is needed.
     */
    private void loadContent() {
        // A network load needs both a passing isFollowing check on url and lastFetchTime and an
        // online connection. Otherwise the cache is read only when needsReload is set, so current
        // content stays as it is.
        if (pageRepositoryProvider.get().isFollowing(url, lastFetchTime) && connectivityChecker.isOnline()) {
            // The spinner replaces the web view only when isVisible() is true. renderHtml and
            // onPageFinished make the web view visible again.
            if (isVisible()) {
                binding.webView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            loadFromNetwork();
        } else if (needsReload) {
            loadFromCache();
        }
    }

    /**
     * Starts fetching the page content in the background, and after completion, re-renders the
     * view to display the content if needed.
     */
    private void fetchInBackground() {
        // prefetchPage runs on an io thread, and loadContent then runs on the main thread, where
        // view changes are allowed.
        disposables.add(Completable
                .fromAction(this::prefetchPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadContent, this::onSubscribeError));
        // The session's last update time is set as soon as the fetch starts, not when it
        // completes, so isRefreshDue counts its 120 seconds from this call.
        sessionManager.webViewLastUpdateTime.updateToNow();
    }

    /**
     * Initialize FollowUpdate listener.
     *
     * @return The new FollowUpdate listener.
     */
    private EventListener<FollowUpdate> createSyncListener() {
        return new EventListener<FollowUpdate>(FollowUpdate.TYPE) {
            @Override
            public void onEvent(FollowUpdate message) {
                // Only urls that pass PathUtils.isTagOrAuthorPath react to this event.
                if (PathUtils.isTagOrAuthorPath(url)) {
                    lastFetchTime = message.getTimestamp();

                    // When not resumed, refreshIfUncached runs and the reload is marked so that
                    // onResume fetches later. When resumed, the page is requested at once.
                    if (!isResumed()) {
                        refreshIfUncached();
                        needsReload = true;
                    } else {
                        refreshPage();
                    }
                }
            }
        };
    }

    /**
     * Load the content from the network.
     */
    private void loadFromNetwork() {
        LOG.debug("Retrieving webpage from Acme: {}", url);
        binding.errorLayout.setVisibility(View.GONE);
        if (metadata != null) {
            // The gift token is added only when metadata exists, and the result replaces url, so
            // every later request and render uses the new url.
            url = webLinkService.appendGiftToken(url, metadata);
        }
        disposables.add(pageRepositoryProvider.get()
                .getPage(url)
                .subscribe(this::onPageLoaded, this::onPageError));
    }

    /**
     * Initialize page displayed listener. Reloads the content if a reload is still pending.
     *
     * @return The new page displayed listener. Created anew to capture current page context.
     */
    private EventListener<PageDisplayedEvent> createVisibilityListener() {
        return new EventListener<PageDisplayedEvent>(PageDisplayedEvent.TYPE) {
            @Override
            public void onEvent(PageDisplayedEvent message) {
                // onPageFinished publishes this event only when isVisible() is true, and this listener
                // acts only when isVisible() is false. needsReload is cleared before a successful render,
                // so a page that just loaded does not load again.
                if (getView() == null || isVisible() || !needsReload) {
                    return;
                }

                loadContent();
            }
        };
    }

    /**
     * Initialize Retry listener. Loads the content from the network again.
     *
     * @return The new Retry listener. Created anew to capture current page context.
     */
    private EventListener<ReadQuotaReachedEvent> createRetryListener() {
        return new EventListener<ReadQuotaReachedEvent>(ReadQuotaReachedEvent.TYPE) {
            @Override
            public void onEvent(ReadQuotaReachedEvent message) {
                // Only a fragment that is not visible reloads from the network on this event, so
                // the visible one keeps its content.
                if (isVisible()) {
                    return;
                }

                loadFromNetwork();
            }
        };
    }

    /**
     * Initialize error listener, used for showing an error page and loading the content from the
     * network again.
     *
     * @return The new error listener. Created anew to capture current page context.
     */
    private EventListener<ClearSessionEvent> createErrorPageListener() {
        return new EventListener<ClearSessionEvent>(ClearSessionEvent.TYPE) {
            @Override
            public void onEvent(ClearSessionEvent message) {
                // The error page is shown only when isVisible() is true, but a network load starts either
                // way.
                if (isVisible()) {
                    // The title is fixed and the span receives an empty string, which gives a
                    // blank page with a centred container. In the format string each %% becomes
                    // one % in the CSS, so height:100%%; turns into height:100%;.
                    String errorTitle = "Error";
                    renderHtml(String.format("<!DOCTYPE html>" +
                                    "<html>" +
                                    "<head>" +
                                    "<title>" + errorTitle + "</title>" +
                                    "<style>" +
                                    "html{height:100%%;}" +
                                    "body{height:100%%;margin:0;padding:0;}" +
                                    ".container{position:absolute;top:50%%;left:50%%;" +
                                    "-moz-transform:translateX(-50%%)translateY(-50%%);" +
                                    "-webkit-transform:translateX(-50%%)translateY(-50%%);" +
                                    "transform:translateX(-50%%)translateY(-50%%);}" +
                                    "</style>" +
                                    "</head>" +
                                    "<body>" +
                                    "<div class=\"container\">" +
                                    "<span>%s</span>" +
                                    "</div>" +
                                    "</body>" +
                                    "</html>",
                            ""));
                    // The refresh spinner keeps turning until onPageFinished of the next render
                    // stops it.
                    binding.swipeRefresh.setRefreshing(true);
                }
                // This network load runs whether or not the fragment is visible.
                loadFromNetwork();
            }
        };
    }

    /**
     * Falls back to an empty string when the web view has no title, so PageViewEvents.create never
     * receives null.
     */
    private String getTitleOrEmpty() {
        String title = binding.webView.getTitle();
        if (title == null) {
            title = "";
        }
        return title;
    }

    /**
     * Registers an action that runs after the page is rendered.
     */
    private void registerPageListener() {
        // onPageFinished runs after every finished load of this client, including error pages.
        // onDestroyView removes the listener again.
        webViewClient.setPageFinishedListener(this::onPageFinished);
    }

    /**
     * Checks if the content can be shown.
     *
     * @return True if the content can be shown.
     */
    private boolean canShowContent() {
        // With requiresResumed false this is always true. With it set, content may show only while
        // the lifecycle is RESUMED.
        return !requiresResumed || getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Checks if this fragment's page is the one currently being viewed.
     *
     * @return True if the active tab is being viewed.
     */
    private boolean isActiveTab() {
        // Both conditions must hold: the fragment is visible, and either there is no pager or the
        // pager's current item equals pagerPosition.
        return isVisible() && isCurrentPage();
    }

    /**
     * A result that arrives when there is no view is logged with a new exception for its stack
     * trace and then dropped. Otherwise the cached HTML is rendered and needsReload cleared, and
     * scrollPosition is kept so onPageFinished can restore it.
     */
    private void onCacheLoaded(String pageContents) throws Exception {
        if (getView() == null) {
            LOG.error("getCache('{}') result delivered to null view", url, new Exception("getCache result delivered to null view"));
            return;
        }
        renderHtml(pageContents);
        needsReload = false;
    }

    /**
     * Shows the no-cache message with the retry button hidden and renders the blank error page
     * behind it. needsReload stays set so a later loadContent tries again.
     */
    private void onCacheError(Throwable error) throws Exception {
        LOG.error("getCache('{}') resulted in error", url, error);
        if (getView() == null) {
            LOG.error("getCache('{}') error delivered to null view", url, new Exception("getCache error delivered to null view"));
            return;
        }

        String errorTitle = "Error";
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorButton.setVisibility(View.GONE);
        binding.errorMessage.setText(getString(R.string.no_cache_data_message));
        renderHtml(String.format("<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<title>" + errorTitle + "</title>" +
                        "<style>" +
                        "html{height:100%%;}" +
                        "body{height:100%%;margin:0;padding:0;}" +
                        ".container{position:absolute;top:50%%;left:50%%;" +
                        "-moz-transform:translateX(-50%%)translateY(-50%%);" +
                        "-webkit-transform:translateX(-50%%)translateY(-50%%);" +
                        "transform:translateX(-50%%)translateY(-50%%);}" +
                        "</style>" +
                        "</head>" +
                        "<body>" +
                        "<div class=\"container\">" +
                        "<span>%s</span>" +
                        "</div>" +
                        "</body>" +
                        "</html>",
                ""));
        needsReload = true;
    }

    /**
     * Only resolves the lazy page repository. dagger.Lazy builds its instance on the first get()
     * and returns that same instance afterwards, so this moves the construction onto the io thread
     * used by fetchInBackground.
     */
    private void prefetchPage() throws Exception {
        pageRepositoryProvider.get();
    }

    /**
     * Shared error handler for refreshPage and fetchInBackground, and it only logs.
     */
    private void onSubscribeError(Throwable error) throws Exception {
        LOG.error("Error subscribing getData('{}')", url, error);
    }

    /**
     * A network result resets the scroll offset so the new page opens at the top. It then stores
     * the token for the link built from the current url, renders the page and clears needsReload.
     */
    private void onPageLoaded(String pageContents) throws Exception {
        if (getView() == null) {
            LOG.error("getPage('{}') result delivered to null view", url, new Exception("getPage result delivered to null view"));
            return;
        }
        scrollPosition = 0;
        webLinkService.storeToken(WebLink.fromUrl(url));
        renderHtml(pageContents);
        needsReload = false;
    }

    /**
     * Unlike the cache error, this error shows the retry button, whose click runs loadContent
     * through onReloadClick. needsReload is set so that later triggers load again.
     */
    private void onPageError(Throwable error) throws Exception {
        LOG.error("getPage('{}') resulted in error", url, error);
        if (getView() == null) {
            LOG.error("getPage('{}') error delivered to null view", url, new Exception("getPage error delivered to null view"));
            return;
        }

        String errorTitle = "Error";
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorButton.setVisibility(View.VISIBLE);
        binding.errorMessage.setText(getString(R.string.no_live_data_message));
        renderHtml(String.format("<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<title>" + errorTitle + "</title>" +
                        "<style>" +
                        "html{height:100%%;}" +
                        "body{height:100%%;margin:0;padding:0;}" +
                        ".container{position:absolute;top:50%%;left:50%%;" +
                        "-moz-transform:translateX(-50%%)translateY(-50%%);" +
                        "-webkit-transform:translateX(-50%%)translateY(-50%%);" +
                        "transform:translateX(-50%%)translateY(-50%%);}" +
                        "</style>" +
                        "</head>" +
                        "<body>" +
                        "<div class=\"container\">" +
                        "<span>%s</span>" +
                        "</div>" +
                        "</body>" +
                        "</html>",
                ""));
        needsReload = true;
    }

    /**
     * Action to perform after fully rendering a page.
     *
     * @param webView The rendering web view.
     * @param url     The rendered page url.
     */
    private void onPageFinished(WebView webView, String url) {
        // A saved offset is restored only when positive. The fade-in is used only when isVisible() is
        // true and an offset was restored; otherwise the view is shown at once.
        if (scrollPosition > 0) {
            // The offset is applied after the load finishes, since a load that is still running
            // could reset it.
            webView.setScrollY(scrollPosition);
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        if (isVisible() && scrollPosition > 0) {
            // The fade is used only for a visible fragment that restores an offset; otherwise the
            // web view is shown at once.
            AnimatedVisibilityHelper.fadeIn(webView);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
        // Reading timers start only when resumed and on the active tab, which requires isVisible() and
        // the current pager item.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && isActiveTab()) {
            trackArticleView();
        }
        if (isVisible()) {
            eventBusHelper.publish(PageDisplayedEvent.TYPE);
        }

        // Rebuilt after every finished load, including error pages, and kept until
        // onVisibilityChanged sends it.
        pendingArticleEvent = PageViewEvents.create(WebLink.fromUrl(url), getTitleOrEmpty());
    }

    /**
     * Loads the bold font resource. loadFontsAsync runs this off the main thread.
     */
    private static Typeface loadBoldFont(Context context) throws Exception {
        return ResourcesCompat.getFont(context, R.font.proxima_nova_bold);
    }

    /**
     * Only the error message and the retry button get this typeface, not the web content.
     */
    private void applyTypeface(Typeface typeface) throws Exception {
        binding.errorMessage.setTypeface(typeface);
        binding.errorButton.setTypeface(typeface);
    }

    private static void onFontError(Throwable error) throws Exception {
        LOG.warn("Unable to load custom fonts in webview", error);
    }

    /**
     * Bound to the retry button of the error layout in onCreateView.
     */
    private void onReloadClick(View view) {
        loadContent();
    }

    /**
     * Pull-to-refresh handler. It always goes to the network, skipping the isFollowing and
     * connectivity checks in loadContent.
     */
    private void onRefresh() {
        loadFromNetwork();
        scrollPosition = 0;
    }

    /**
     * If the font fails to load, only a warning is logged and the error views keep their default
     * typeface.
     */
    private void loadFontsAsync(Context context) {
        disposables.add(Single
                .fromCallable(() -> loadBoldFont(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyTypeface, WebPageFragment::onFontError));
    }

    /**
     * Renders the given html in the web view.
     *
     * @param pageContents The html body.
     */
    private void renderHtml(String pageContents) {
        String siteUrl = Urls.siteUrl;
        Uri urlUri = Uri.parse(url);
        if (!TextUtils.isEmpty(urlUri.getHost()) && urlUri.getHost().endsWith(API_AUTHORITY)) {
            Uri.Builder baseUrl = new Uri.Builder();
            baseUrl.scheme(urlUri.getScheme());
            baseUrl.authority(urlUri.getAuthority());
            baseUrl.path(urlUri.getPath());
            baseUrl.query(urlUri.getQuery());
            baseUrl.fragment(urlUri.getFragment());
            siteUrl = baseUrl.build().toString();
        }
        // Called before every render, including error pages.
        analyticsEventInterface.sendIfActive();
        binding.progressBar.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        // The history URL is null, so no separate entry is given for the loaded data.
        binding.webView.loadDataWithBaseURL(siteUrl, pageContents, HTML_MIME_TYPE, WEB_ENCODING,
                null
        );
    }

    /**
     * Any one of three conditions is enough: a pending reload, a last update older than the
     * cutoff, or a passing isFollowing check. For example, with a cutoff at 1,000,000 ms, a
     * timestamp of 880,000 ms is stale and one of 990,000 ms is not.
     */
    private boolean isStale(Date cutoff, long timestamp) {
        return needsReload ||
                timestamp < cutoff.getTime() ||
                pageRepositoryProvider.get().isFollowing(url, lastFetchTime);
    }

    /**
     * Passes a word count of 0, which keeps reading timers off, no screen event, and an empty
     * section.
     */
    public static WebPageFragment newInstance(String url, String pageLoadPrefix, int pagerPosition) {
        return newInstanceFull(url, pageLoadPrefix, false, 0, null, pagerPosition, "");
    }

    /**
     * Same as newInstanceFull with requiresResumed false, so content may show without the RESUMED
     * state.
     */
    public static WebPageFragment newInstanceWithSection(
            String url,
            String pageLoadPrefix,
            Integer wordCount,
            ArticleViewEvent articleEvent,
            int pagerPosition,
            String articleSection) {
        return newInstanceFull(url, pageLoadPrefix, false, wordCount, articleEvent, pagerPosition, articleSection);
    }

    public static WebPageFragment newInstanceFull(
            String url,
            String pageLoadPrefix,
            boolean requiresResumed,
            Integer wordCount,
            ArticleViewEvent articleEvent,
            int pagerPosition,
            String articleSection) {
        // Only url and section go into the arguments Bundle. The prefix, flag, word count, event
        // and position are set directly on the new instance's fields.
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        arguments.putString(KEY_ARTICLE_SECTION, articleSection);

        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(arguments);
        fragment.pageLoadPrefix = pageLoadPrefix;
        fragment.requiresResumed = requiresResumed;
        fragment.wordCount = wordCount;
        fragment.pendingScreenData = articleEvent;
        fragment.pagerPosition = pagerPosition;
        return fragment;
    }

    /**
     * Check if the current page is the same as the viewpager position currently being viewed.
     *
     * @return True if the page with this fragment's content is being viewed.
     */
    private boolean isCurrentPage() {
        // When the activity has no ViewPager2, every fragment counts as the current page.
        return viewPager == null || pagerPosition == viewPager.getCurrentItem();
    }

    private void subscribeToEvents() {
        // All six listeners register in one call and share the single returned handle.
        consentObserver = eventBusHelper.register(
                createVisibilityListener(),
                createLoadingListener(),
                createRetryListener(),
                createErrorPageListener(),
                createUpdateListener(),
                createSyncListener());
    }

    private void addJsInterfaces() {
        // Each name is the global object that the page's JavaScript calls. The share bridge is
        // kept in a field so setMetadata can update it later, and it receives any existing
        // metadata right away.
        binding.webView.addJavascriptInterface(new NavigationJsInterface(webViewClient), "navigationAndroid");
        binding.webView.addJavascriptInterface(new TeaserJsInterface(webViewClient), "teaserlistAndroid");
        binding.webView.addJavascriptInterface(new ArticleJsInterface(this), "articleAndroid");
        shareInterface = new ShareJsInterface(getContext());
        if (metadata != null) {
            shareInterface.setMetadata(metadata);
        }
        binding.webView.addJavascriptInterface(shareInterface, "shareAndroid");
        binding.webView.addJavascriptInterface(analyticsEventInterface, "analyticseventAndroid");
        binding.webView.addJavascriptInterface(new AudioPlayerJsInterface(audioPlayerController), "audioPlayerAndroid");
        binding.webView.addJavascriptInterface(new AppJsInterface(), "Android");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to run first, because consentManager, analyticsService and contentResolver
        // below are set by it.
        FdApplication.get(context).getAppComponent().inject(this);
        analyticsEventInterface = new AnalyticsEventJsInterface(analyticsService);
        eventBusHelper = new EventService(contentResolver);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, url and articleSection stay null. A missing key gives "" before
            // appendPersonalizedAds is applied.
            url = consentManager.appendPersonalizedAds(arguments.getString(KEY_URL, ""));
            articleSection = arguments.getString(KEY_ARTICLE_SECTION, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebViewBinding.inflate(inflater, container, false);
        if (savedInstanceState != null) {
            // A saved state overrides the metadata and word count from the factory. A word count
            // saved from null comes back as 0, which keeps the timers off.
            metadata = Parcels.unwrap(savedInstanceState.getParcelable(KEY_METADATA));
            wordCount = savedInstanceState.getInt(KEY_WORD_COUNT, 0);
            scrollPosition = savedInstanceState.getInt(KEY_SCROLL, 0);
        }
        binding.errorButton.setOnClickListener(this::onReloadClick);

        // Null when the activity has no view_pager, which isCurrentPage treats as the current
        // page.
        viewPager = getActivity().findViewById(R.id.view_pager);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels pending loads and font work so no callback reaches the old binding.
        // Because clear keeps the container usable, a new view can add subscriptions again.
        disposables.clear();

        // With the listener and client detached and loading stopped, no further onPageFinished
        // reaches this fragment for the old view.
        webViewClient.setPageFinishedListener(null);
        binding.webView.removeJavascriptInterface("Android");
        binding.webView.removeJavascriptInterface("navigationAndroid");
        binding.webView.removeJavascriptInterface("teaserlistAndroid");
        binding.webView.removeJavascriptInterface("articleAndroid");
        binding.webView.removeJavascriptInterface("shareAndroid");
        binding.webView.removeJavascriptInterface("audioPlayerAndroid");
        binding.webView.setWebViewClient(null);
        binding.webView.stopLoading();

        // A view created later starts by loading its content again.
        needsReload = true;

        eventBusHelper.unregister(consentObserver);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The binding can be null before onCreateView. The offset taken here is what
        // onPageFinished restores after the next cache render.
        if (binding != null) {
            binding.webView.onPause();
            scrollPosition = binding.webView.getScrollY();
        }
        // Timers stop on every pause, and onResume or onPageFinished start them again.
        stopTracking();
        notifyMetadataConsumer();

        // The same isFollowing check as loadContent; when it passes, loadContent is called, and
        // its own online check decides between network and cache.
        if (pageRepositoryProvider.get().isFollowing(url, lastFetchTime)) {
            loadContent();
        }

        // Without a pager, the analytics bridge is active only between onResume and onPause. With
        // a pager, onVisibilityChanged turns it on and off.
        if (viewPager == null) {
            analyticsEventInterface.setActive(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-to-refresh is enabled only when online and scrolled to the top.
        setRefreshEnabled(connectivityChecker.isOnline());

        if (binding != null) {
            binding.webView.onResume();
        }

        // Restarts the reading timers when metadata and a non-zero word count allow it.
        trackArticleView();

        // With a pending reload, a background fetch ends in loadContent. Otherwise
        // PageDisplayedEvent is published, which hidden fragments with a pending reload answer by
        // loading.
        if (needsReload) {
            fetchInBackground();
        } else {
            eventBusHelper.publish(PageDisplayedEvent.TYPE);
        }
        notifyMetadataConsumer();

        // A shown page runs the analytics tracker again after a page leave paused it.
        if (!isHidden()) {
            analyticsService.start(getContext());
        }

        if (viewPager == null) {
            analyticsEventInterface.setActive(true);
        }

        // The screen event is sent only when this page is both visible and the pager's current
        // item.
        if (pendingScreenData != null && isActiveTab()) {
            analyticsEventInterface.setActive(true);
            analyticsService.trackEvent(pendingScreenData, ScreenName.ARTICLE, getContext());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Metadata is wrapped with Parcels, and a null word count is written as 0.
        outState.putParcelable(KEY_METADATA, Parcels.wrap(metadata));
        outState.putLong(KEY_TIMESTAMP, System.currentTimeMillis());
        outState.putInt(KEY_SCROLL, scrollPosition);
        outState.putInt(KEY_WORD_COUNT, wordCount != null ? wordCount : 0);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only when content may show and isStale reports the page outdated.
        if (isRefreshDue()) {
            fetchInBackground();
        }
    }

    /**
     * Checks if a fetch is due for the page content.
     *
     * @return True if a new fetch should be made.
     */
    private boolean isRefreshDue() {
        // The cutoff is the current time minus 120 seconds. A last update older than that makes
        // the page stale.
        final Calendar c = Calendar.getInstance();
        final int timeOffset = -120;
        c.add(Calendar.SECOND, timeOffset);
        Date cutoff = c.getTime();
        long currentTimestamp = sessionManager.webViewLastUpdateTime.get();
        return canShowContent() && isStale(cutoff, currentTimestamp);
    }

    /**
     * Starts a timer to gather reading telemetry.
     */
    private void trackArticleView() {
        // Needs metadata and a non-zero word count, and webLink must already be set by
        // onViewCreated. The reading timer gets the article id, and the analytics timer also gets
        // the link's section, the articleSection argument and the word count.
        if (metadata != null && wordCount != null && wordCount != 0) {
            String id = String.valueOf(webLink.getArticleId());
            String section = webLink.getSection();
            readingTracker.start(id, null);
            analyticsTracker.startTimer(id, section, articleSection, wordCount);
        }
    }

    private void stopTracking() {
        readingTracker.stop();
        analyticsTracker.stopTimer();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // webLink is derived from url once, here, so a later gift-token change to url does not
        // alter it.
        webLink = WebLink.fromUrl(url);

        PageTheme theme = pageThemeProvider.getThemeForLink(webLink);
        applyRefreshTheme(view.getContext(), theme);
        webViewClient = new PageWebViewClient(getActivity(), linkHandlerProvider, pageRepositoryProvider,
                eventBusHelper);
        if (pageLoadPrefix != null) {
            webViewClient.setPageLoadEventName(pageLoadPrefix + "_page_load");
        }

        if (webLink.getArticleType() != null) {
            // Only links with an article type are scaled. For example, a font scale of 1.15 gives
            // a text zoom of 115, and 1.0 keeps 100.
            binding.webView.getSettings().setTextZoom(Math.round((100 * FontScaling.getFontScale())));
        }

        // The finish listener, JavaScript and bridges are set before the client is attached and
        // before any load starts.
        registerPageListener();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        addJsInterfaces();
        binding.webView.setWebViewClient(webViewClient);
        applyPageTheme(theme);
        binding.errorLayout.setVisibility(View.GONE);
        loadFontsAsync(view.getContext());

        // A new view starts with needsReload set, so onStart and onResume fetch content.
        needsReload = true;

        subscribeToEvents();
    }

    /**
     * Sets theme and listeners for the refresh layout.
     *
     * @param context Context required to access colors.
     * @param theme   The theme to set.
     */
    private void applyRefreshTheme(Context context, PageTheme theme) {
        // The refresh layout starts disabled, and setRefreshEnabled turns it on later in onResume
        // or on a connectivity change.
        binding.swipeRefresh.setEnabled(false);
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(theme.getPageBackground());
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.neutral));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Sets theme for the web view.
     *
     * @param theme The theme to set.
     */
    private void applyPageTheme(PageTheme theme) {
        binding.webView.setBackgroundColor(theme.getPageBackground());
        binding.webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Enables pull-to-refresh only when enabled and the web view is scrolled to the top.
     *
     * @param enabled True if there is internet connection.
     */
    private void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            // For example, when online at scrollY 0 pull-to-refresh is enabled, and at scrollY 300
            // it stays disabled.
            binding.swipeRefresh.setEnabled(binding.webView.getScrollY() == 0);
        } else {
            binding.swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void refresh() {
        // Setting needsReload lets loadContent fall back to the cache when the network path is not
        // taken. Resetting scrollPosition stops onPageFinished from restoring the old offset.
        needsReload = true;
        scrollPosition = 0;
        loadContent();
        binding.webView.scrollTo(0, 0);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // The analytics bridge is active exactly while the page is reported visible.
        analyticsEventInterface.setActive(isVisibleToUser);
        if (isVisibleToUser) {
            // The page view goes out only when the link is trackable and a page has finished
            // loading at least once.
            if (webLink.isTrackable() && pendingArticleEvent != null) {
                analyticsService.trackPageView(pendingArticleEvent, null, null);
            }
            if (pendingScreenData != null) {
                analyticsService.trackEvent(pendingScreenData, ScreenName.ARTICLE, getContext());
            }
            notifyMetadataConsumer();
        }
    }

    /**
     * Notifies an attached activity (if present) of the update in metadata for this fragment.
     */
    public void notifyMetadataConsumer() {
        if (isVisible()) {
            Context context = getContext();
            if (context instanceof WebLinkMetadataListener) {
                WebLinkMetadataListener activity = (WebLinkMetadataListener) context;
                // Without metadata, a minimal one holding only the article id is built and kept.
                // An id of 0 leaves metadata null, and null is still passed to the listener.
                if (metadata == null) {
                    long currentId = webLink.getArticleId();
                    if (currentId != 0) {
                        metadata = WebLinkMetadata.newBuilder().setId(String.valueOf(currentId)).build();
                    }
                }
                activity.onLinkMetadataLoaded(metadata);
            } else {
                LOG.error("Activity is not implementing WebLinkMetaDataConsumer!");
            }
        }
    }

    /**
     * Override metadata.
     *
     * @param metadata New metadata.
     */
    public void setMetadata(WebLinkMetadata metadata) {
        // shareInterface exists only after addJsInterfaces, and that method passes stored metadata
        // on to the share bridge itself.
        this.metadata = metadata;
        if (shareInterface != null) {
            shareInterface.setMetadata(metadata);
        }
        notifyMetadataConsumer();
    }
}
