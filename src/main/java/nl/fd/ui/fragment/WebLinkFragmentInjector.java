/*
 * Assigns the analytics service, the link services holder and the lazy session API to a
 * WebLinkFragment's package-visible fields.
 */
package nl.fd.ui.fragment;

import app.analytics.SessionApi;

import dagger.Lazy;

import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;

public final class WebLinkFragmentInjector {
    public static void setEventTracker(WebLinkFragment $this, AnalyticsService object) {
        $this.eventTracker = object;
    }

    public static void setLinkService(WebLinkFragment $this, AppServices object) {
        $this.linkService = object;
    }

    public static void setLoginStateProvider(WebLinkFragment $this, Lazy<SessionApi> object) {
        $this.loginStateProvider = object;
    }
}
