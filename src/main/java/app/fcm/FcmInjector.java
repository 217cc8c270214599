package app.fcm;

import app.analytics.NewsApi;
import app.analytics.SessionApi;

import nl.fd.data.fcm.FdFirebaseMessagingService;

import ud.a_2;

/**
 * Injects providers into the messaging service's fields.
 */
public final class FcmInjector {

    /**
     * Each setter overwrites the field directly. Calling again replaces the earlier value, and
     * null clears it.
     */
    public static void injectHandler(FdFirebaseMessagingService fdFirebaseMessagingService, a_2<NewsApi> handler) {
        fdFirebaseMessagingService.dataService = handler;
    }

    public static void injectSecondaryHandler(FdFirebaseMessagingService fdFirebaseMessagingService, a_2<SessionApi> userService) {
        fdFirebaseMessagingService.userService = userService;
    }
}
