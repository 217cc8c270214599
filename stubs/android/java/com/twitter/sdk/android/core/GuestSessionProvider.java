package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's GuestSessionProvider (com.twitter.sdk.android:twitter-core, not served
 * by a registry): only the members the app calls. It holds the session it was given; there is no
 * guest-token service here, so a refresh drops the expired session and gives none.
 */
public class GuestSessionProvider {
    private GuestSession currentSession;

    public GuestSessionProvider(GuestSession currentSession) {
        this.currentSession = currentSession;
    }

    public synchronized GuestSession getCurrentSession() {
        return currentSession;
    }

    public synchronized GuestSession refreshCurrentSession(GuestSession expiredSession) {
        if (currentSession != null && currentSession.equals(expiredSession)) {
            currentSession = null;
        }
        return currentSession;
    }
}
