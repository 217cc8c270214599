/*
 * Receives analytics events posted as JSON from page script and forwards each one to
 * AnalyticsService at most once while active. Only the latest parsed event is kept. It is sent
 * once it has a non-empty name and non-null properties. A new post or a deactivation clears the
 * sent flag, so an event can go out again. Every entry point is synchronized, because
 * JavascriptInterface calls arrive on a WebView thread rather than the thread that toggles the
 * active state.
 */
package nl.fd.data.js;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import analytics.Event;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.service.AnalyticsService;

public class AnalyticsEventJsInterface {

    private static final Logger LOG = LoggerFactory.getLogger(AnalyticsEventJsInterface.class);
    private final AnalyticsService service;
    private Event event;
    private boolean sent;
    private boolean active;

    public AnalyticsEventJsInterface(AnalyticsService service) {
        this.service = service;
    }

    private void sendEventIfReady() {
        if (event != null && !TextUtils.isEmpty(event.getName()) && event.getEventProperties() != null && !sent) {
            service.sendEvent(event);
            sent = true;
        }
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
        // Resetting sent means the stored event is sent again on the next activation.
        if (!active) {
            sent = false;
        }
        sendIfActive();
    }

    public synchronized void sendIfActive() {
        if (active) {
            sendEventIfReady();
        }
    }

    @JavascriptInterface
    public synchronized void postMessage(String message) {
        try {
            event = new Gson().fromJson(message, Event.class);
            sent = false;
        } catch (Exception e) {
            LOG.warnWithArgs("Unable to process posted message {}: {}", message, e.toString());
        }
        if (active) {
            sendEventIfReady();
        }
    }

}
