package app.di;

import app.analytics.NewsApi;
import app.personalization.PagerHelper;

public final class ReaderFactory {
    /**
     * This create returns the PagerHelper itself rather than a factory, and the caller must supply
     * the NewsApi.
     */
    public static PagerHelper create(AppModule module, NewsApi navigationHelper) {
        return vd.b_2.d(module.provideInterestPagerHelper(navigationHelper));
    }
}
