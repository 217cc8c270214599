/*
 * Stores two Dagger Lazy providers straight into a messaging service's fields, the news API into
 * dataService and the session API into userService, so neither value is created until something
 * calls get on it.
 */
package app.fcm;

import app.analytics.NewsApi;
import app.analytics.SessionApi;

import nl.fd.data.fcm.FdFirebaseMessagingService;

import dagger.Lazy;

/**
 * Injects providers into the messaging service's fields.
 */
public final class FcmInjector {

    public static void injectHandler(FdFirebaseMessagingService fdFirebaseMessagingService, Lazy<NewsApi> handler) {
        fdFirebaseMessagingService.dataService = handler;
    }

    public static void injectSecondaryHandler(FdFirebaseMessagingService fdFirebaseMessagingService, Lazy<SessionApi> userService) {
        fdFirebaseMessagingService.userService = userService;
    }
}
