// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served: it needs
// play-services-ads-api): only what the app calls. No ad server is reached: every load ends in NO_FILL.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface OnAdManagerAdViewLoadedListener {
    void onAdManagerAdViewLoaded(AdManagerAdView adView);
}
