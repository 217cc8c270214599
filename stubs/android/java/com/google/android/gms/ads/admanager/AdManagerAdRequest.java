// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served: it needs
// play-services-ads-api): only what the app calls. No ad server is reached: every load ends in NO_FILL.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub holds only custom targeting (in a Bundle) and a publisher-provided ID, unlike the
 * SDK's request, which carries more options.
 */
public final class AdManagerAdRequest {
    private final Bundle customTargeting;
    private final String publisherProvidedId;

    private AdManagerAdRequest(Builder builder) {
        this.customTargeting = builder.customTargeting;
        this.publisherProvidedId = builder.publisherProvidedId;
    }

    public Bundle getCustomTargeting() { return customTargeting; }

    public String getPublisherProvidedId() { return publisherProvidedId; }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();
        private String publisherProvidedId;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            if (values != null) {
                customTargeting.putStringArrayList(key, new ArrayList<>(values));
            }
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
