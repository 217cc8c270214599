/*
 * Sends screen views, page views and named events to three places: the event sink as named events
 * with Bundle parameters, a ComScoreTracker built from the constructor's context, and the
 * AnalyticsTracker. Page-view methods first log through the single-argument trackPageView, then
 * add ComScoreTracker and AnalyticsTracker views when a screen name, labels or context are given.
 * Tracker calls made after setup are dropped until start or logAppForeground sets started.
 * Parameters queued with addPendingParam go out with the next sendEvent that has properties and
 * are then discarded.
 */
package nl.fd.data.service;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import app.user.UserInfo;

import java.util.Map;
import java.util.Optional;

import app.analytics.AnalyticsEventSink;
import app.analytics.AnalyticsTracker;

import app.article.view.ArticleViewEvent;
import app.article.view.ChartbeatProperties;

import app.analytics.events.GA4PageViewEvent;

import ga4.GA4Event;
import ga4.GA4EventMapper;

import app.common.AnalyticsAttributesKt;

import logging.Logger;
import logging.LoggerFactory;

import analytics.AnalyticsEvent;
import analytics.ComScoreMapper;
import analytics.Event;
import analytics.EventPropertiesMapper;
import analytics.NewspaperOpenEvent;

import nl.fd.app.ConsentManager;
import nl.fd.data.entity.analytics.ScreenName;

public class AnalyticsService {
    private static final Logger LOG = LoggerFactory.getLogger(AnalyticsService.class);

    private final AnalyticsEventSink eventSink;
    private final ComScoreTracker comScoreTracker;
    private final AnalyticsTracker tracker;
    private final ConsentManager consentManager;
    private final NotificationManagerCompat consentInfoProvider;
    /**
     * Created on demand by addPendingParam and set back to null once merged, so it holds only
     * parameters not yet sent.
     */
    private Bundle pendingBundle;
    /**
     * Gates the tracker calls in stop, setTrackingEnabled, pause, onEvent, registerUserInteraction
     * and onScreen; start sets it and nothing here clears it.
     */
    private boolean started = false;

    public AnalyticsService(Context context, AnalyticsTracker analyticsTracker, AnalyticsEventSink eventSink, ConsentManager consentManager, NotificationManagerCompat consentInfoProvider) {
        this.eventSink = eventSink;
        this.comScoreTracker = new ComScoreTracker(context);
        this.tracker = analyticsTracker;
        this.consentManager = consentManager;
        this.consentInfoProvider = consentInfoProvider;
    }

    private void trackScreen(ScreenName screenName, Context context) {
        ChartbeatProperties chartbeatProperties = new ChartbeatProperties(screenName);
        tracker.trackView(chartbeatProperties, context);
    }

    private void trackComScoreScreen(ScreenName screenName) {
        // Only VOORPAGINA counts as a home view; every other screen name is reported as an index
        // view.
        ComScoreTracker.EventType eventType = screenName == ScreenName.VOORPAGINA ? ComScoreTracker.EventType.HOME : ComScoreTracker.EventType.INDEX;
        comScoreTracker.trackEvent(screenName.getScreenName(), false, false, ComScoreTracker.MediaBrand.FD, ComScoreTracker.Genre.FINANCE_ECONOMY, eventType);
    }

    private void mergePendingBundle(Bundle bundle) {
        // Merged after the event's own properties, so a pending key overwrites a same-named event
        // property, e.g. pending source=push replaces source=feed; the queue is then emptied so
        // each pending parameter is sent once.
        if (this.pendingBundle != null) {
            bundle.putAll(this.pendingBundle);
            this.pendingBundle = null;
        }
    }

    public void addPendingParam(String key, String value) {
        // A repeated key replaces the earlier queued value.
        pendingBundle = Optional.ofNullable(pendingBundle).orElseGet(Bundle::new);
        pendingBundle.putString(key, value);
    }

    public void start(Context context) {
        tracker.start(context);
        started = true;
    }

    public void trackEvent(ArticleViewEvent article, ScreenName screenName, Context context) {
        // The event is logged to the sink on every call; the ComScoreTracker and AnalyticsTracker
        // views are optional.
        trackPageView(article.getGa4Event());
        if (article.getComScoreLabels() != null) {
            comScoreTracker.notifyView(article.getComScoreLabels());
        }
        // The screen name is only checked for null here and not passed on: the view properties
        // come from the article.
        if (screenName != null && context != null) {
            tracker.trackView(article.getChartbeatProperties(), context);
        }
    }

    public void sendEvent(Event event) {
        LOG.warnWithArg("Sending analytics event '{}'.", event.getName());
        // An event without properties logs nothing to the sink and leaves queued parameters for a
        // later event.
        if (event.getEventProperties() != null) {
            Bundle eventBundle = EventPropertiesMapper.toBundle(event.getEventProperties());
            mergePendingBundle(eventBundle);
            eventSink.logEvent(event.getName(), eventBundle);
        }
        if (event.getComScore() != null) {
            Map<String, String> comScoreAttributes = ComScoreMapper.toMap(event.getComScore());
            // An empty mapping sends no ComScoreTracker view.
            if (!comScoreAttributes.isEmpty()) {
                comScoreTracker.notifyView(comScoreAttributes);
            }
        }
    }

    public void sendNamedEvent(AnalyticsEvent event) {
        // Unlike sendEvent, queued parameters are not merged here.
        eventSink.logEvent(event.getName(), event.toBundle());
    }

    public void trackPageView(GA4Event event) {
        // The sink's event name is the value of the event's name object; the parameters come from
        // GA4EventMapper.
        String eventName = event.getName().getValue();
        Bundle params = GA4EventMapper.toBundle(event);
        eventSink.logEvent(eventName, params);
    }

    public void trackNewspaperPage(NewspaperOpenEvent event) {
        // The newspaper event goes to the sink like any page view, then to ComScoreTracker under
        // the fixed name newspaper with both flags true, where screen tracking passes false.
        trackPageView(event);
        comScoreTracker.trackEvent(
                "newspaper",
                true,
                true,
                ComScoreTracker.MediaBrand.FD,
                ComScoreTracker.Genre.FINANCE_ECONOMY,
                ComScoreTracker.EventType.INDEX
        );
    }

    public void trackPageView(GA4PageViewEvent event, ScreenName screenName, Context context) {
        trackPageView(event);
        // ComScoreTracker needs only a screen name while the AnalyticsTracker view also needs a
        // context, so a null context still reports to ComScoreTracker.
        if (screenName != null) {
            trackComScoreScreen(screenName);
        }
        if (screenName != null && context != null) {
            trackScreen(screenName, context);
        }
    }

    /**
     * Leaving a page pauses the tracker until the next view.
     */
    public void trackPageLeave(ScreenName screenName) {
        pause();
    }

    /**
     * The app came to the foreground: the tracker starts and the sink gets an app_foreground event.
     */
    public void logAppForeground(Context context) {
        start(context);
        eventSink.logEvent("app_foreground", new Bundle());
    }

    /**
     * Sets or, with null, clears the user id property, under the key buildAnalyticsAttributes uses.
     */
    public void updateUserId(String userId) {
        eventSink.setUserProperties(java.util.Collections.singletonMap("fdmg_user_id", userId));
    }

    public void stop() {
        // Before start this is a no-op.
        if (started) {
            tracker.stop();
        }
    }

    public void sendConsent(UserInfo userInfo) {
        // The second argument is true when Google Analytics consent is missing; the third reflects
        // whether the app may post notifications.
        Map<String, String> attributes = AnalyticsAttributesKt.buildAnalyticsAttributes(userInfo, !this.consentManager.hasConsent(ConsentManager.ConsentVendor.GOOGLE_ANALYTICS), this.consentInfoProvider.areNotificationsEnabled());
        eventSink.setUserProperties(attributes);
    }

    public void setTrackingEnabled(boolean adStorageEnabled, boolean appTrackingAllowed) {
        // ComScoreTracker flags are set even before start, but the AnalyticsTracker only receives
        // consent once started, so a call made earlier is not replayed by start.
        comScoreTracker.setFlags(adStorageEnabled, appTrackingAllowed);
        if (started) {
            tracker.setConsent(adStorageEnabled, appTrackingAllowed);
        }
    }

    public void pause() {
        if (started) {
            tracker.pause();
        }
    }

    public void onEvent(ArticleViewEvent event) {
        if (started) {
            tracker.onArticleView(event);
        }
    }

    /** Every touch or key on a screen: the page tracker counts the reader as engaged. */
    public void registerUserInteraction() {
        if (started) {
            tracker.userInteracted();
        }
    }

    public void onScreen(ScreenName screen) {
        if (started) {
            tracker.onScreen(screen);
        }
    }
}
