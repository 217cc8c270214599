/*
 * Writes the dependencies of a NativeArticleFragment into its fields, one static setter per field
 * with no checks or side effects, so the setters are independent and can run in any order. Two of
 * the API clients arrive wrapped in dagger Lazy, which defers obtaining them until the fragment
 * first calls get(). The rest are passed as direct instances.
 */
package nl.fd.ui.fragment;

import android.content.ContentResolver;

import app.network.ArticleReadTimer;
import app.network.PageReadTimer;

import events.EventService;

import app.analytics.ConnectivityChecker;
import app.analytics.NewsApi;
import app.analytics.SessionApi;

import nl.fd.app.ConsentManager;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.richtext.TextRenderer;

import dagger.Lazy;

/**
 * Field names here do not always follow the type names, so go by the assigned type when tracing a
 * dependency into the fragment.
 */
public final class NativeArticleInjector {
    public static void injectAnalyticsService(NativeArticleFragment h, AnalyticsService match) {
        h.analyticsService = match;
    }

    public static void injectConnectivityService(NativeArticleFragment h, ConnectivityChecker match) {
        h.connectivityService = match;
    }

    public static void injectConsentManager(NativeArticleFragment h, ConsentManager match) {
        h.consentManager = match;
    }

    public static void injectContentResolver(NativeArticleFragment h, ContentResolver match) {
        h.contentResolver = match;
    }

    public static void injectContextAwareSpansBindingAdapter(NativeArticleFragment h, TextRenderer match) {
        h.contextAwareSpansBindingAdapter = match;
    }

    /**
     * Keeping the Lazy wrapper means the NewsApi is obtained on the fragment's first get() call,
     * not at injection time.
     */
    public static void injectNewsApiProvider(NativeArticleFragment h, Lazy<NewsApi> match) {
        h.newsApiProvider = match;
    }

    /**
     * As with NewsApi, the FdWebApiClient is not obtained until get() is first called on this
     * wrapper.
     */
    public static void injectWebApiClientProvider(NativeArticleFragment h, Lazy<FdWebApiClient> match) {
        h.webApiClientProvider = match;
    }

    public static void injectArticleRepository(NativeArticleFragment h, ArticleRepository match) {
        h.articleRepository = match;
    }

    public static void injectNativeArticleViewModelFactory(NativeArticleFragment h, NativeArticleViewModelFactory match) {
        h.nativeArticleViewModelFactory = match;
    }

    /**
     * Two separate timers are injected: this PageReadTimer, and an ArticleReadTimer that goes into
     * proportionReadTimer further down.
     */
    public static void injectPageReadTimer(NativeArticleFragment h, PageReadTimer match) {
        h.pageReadTimer = match;
    }

    public static void injectPageThemeService(NativeArticleFragment h, PageThemeFactory match) {
        h.pageThemeService = match;
    }

    public static void injectFeedService(NativeArticleFragment h, AppServices match) {
        h.feedService = match;
    }

    public static void injectProportionReadTimer(NativeArticleFragment h, ArticleReadTimer match) {
        h.proportionReadTimer = match;
    }

    public static void injectContentStore(NativeArticleFragment h, EventService match) {
        h.contentStore = match;
    }

    public static void injectUserService(NativeArticleFragment h, SessionApi match) {
        h.userService = match;
    }
}
