package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

/**
 * Stand-in for Twitter Kit's GuestSession (com.twitter.sdk.android:twitter-core, not served by a
 * registry): a session whose token is a guest token.
 */
public class GuestSession extends Session<GuestAuthToken> {
    public GuestSession(GuestAuthToken authToken) {
        super(authToken);
    }
}
