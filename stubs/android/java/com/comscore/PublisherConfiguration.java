/* Stand-in for the ComScore SDK (com.comscore:android-analytics, not served by Maven Central): only the members the app calls. */
package com.comscore;

public final class PublisherConfiguration {
    public final String publisherId;

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public static final class Builder {
        private String publisherId;

        public Builder secureTransmission(boolean secure) {
            return this;
        }

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder httpRedirectCaching(boolean caching) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
