// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served: it needs
// play-services-ads-api): only what the app calls. No ad server is reached: every load ends in NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    protected BaseAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public ResponseInfo getResponseInfo() { return null; }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
