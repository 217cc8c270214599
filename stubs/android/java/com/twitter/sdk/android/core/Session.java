package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Session (com.twitter.sdk.android:twitter-core, not served by a
 * registry): only the members the app calls. A session holds its auth token.
 */
public class Session<T> {
    private final T authToken;

    public Session(T authToken) {
        this.authToken = authToken;
    }

    public T getAuthToken() {
        return authToken;
    }
}
