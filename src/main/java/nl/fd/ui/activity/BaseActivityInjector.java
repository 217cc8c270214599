/*
 * Static setters that assign BaseActivity's injected fields, one per call, with no checks. The
 * Lazy providers are stored without being resolved, so their objects are created only when
 * BaseActivity calls get().
 */
package nl.fd.ui.activity;

import android.content.ContentResolver;

import app.analytics.ConnectivityChecker;
import app.analytics.FileDownloader;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import app.ui.page.PageVisibilityController;

import nl.fd.data.service.AnalyticsService;
import dagger.Lazy;

public final class BaseActivityInjector {
    public static void setActivityTracker(final BaseActivity instance,
            final AnalyticsService analyticsService) {
        instance.activityTracker = analyticsService;
    }

    public static void setNetworkMonitor(final BaseActivity instance,
            final ConnectivityChecker networkMonitor) {
        // onResumeFragments reads this on every resume, so it must be set before the first resume.
        instance.networkMonitor = networkMonitor;
    }

    public static void setContentResolver(final BaseActivity instance,
            final ContentResolver contentResolver) {
        // Must be set before BaseActivity.onCreate builds its event service from this resolver.
        instance.contentResolver = contentResolver;
    }

    public static void setUserProvider(final BaseActivity instance,
            final Lazy<NewsApi> userProvider) {
        instance.userProvider = userProvider;
    }

    public static void setTokenProvider(final BaseActivity instance,
            final Lazy<FileDownloader> tokenProvider) {
        instance.tokenProvider = tokenProvider;
    }

    public static void setConsentHelper(final BaseActivity instance,
            final PageVisibilityController consentHelper) {
        instance.consentHelper = consentHelper;
    }

    /**
     * isAuthenticated and the session event handler resolve this Lazy, so it must be set before
     * either runs.
     */
    public static void setSessionProvider(final BaseActivity instance,
            final Lazy<SessionApi> sessionProvider) {
        instance.sessionProvider = sessionProvider;
    }
}
