package com.twitter.sdk.android.core.internal.oauth;

/**
 * Stand-in for Twitter Kit's GuestAuthToken (com.twitter.sdk.android:twitter-core, not served by a
 * registry): token type, access token and guest token, as the request headers carry them.
 */
public class GuestAuthToken {
    private final String tokenType;
    private final String accessToken;
    private final String guestToken;

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGuestToken() {
        return guestToken;
    }
}
