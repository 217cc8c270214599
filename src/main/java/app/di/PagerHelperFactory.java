/*
 * Builds a PagerHelper from a NewsApi through AppModule.provideInterestPagerHelper and throws if
 * the module returns null.
 */
package app.di;

import app.analytics.NewsApi;
import app.personalization.PagerHelper;
import dagger.internal.Preconditions;

public final class PagerHelperFactory {
    public static PagerHelper create(AppModule module, NewsApi navigationHelper) {
        return Preconditions.checkNotNullFromProvides(module.provideInterestPagerHelper(navigationHelper));
    }
}
