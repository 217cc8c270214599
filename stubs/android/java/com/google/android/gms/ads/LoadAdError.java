// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served: it needs
// play-services-ads-api): only what the app calls. No ad server is reached: every load ends in NO_FILL.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return code + ": " + message; }
}
