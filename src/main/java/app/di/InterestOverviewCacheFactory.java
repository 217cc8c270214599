/*
 * Wraps the argument-free AppModule.provideInterestOverviewCache as a Provider, adding a non-null
 * check and no caching of its own.
 */
package app.di;

import app.personalization.InterestOverviewCache;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the InterestOverviewCache from AppModule.provideInterestOverviewCache, and it needs nothing
 * but the module.
 */
public final class InterestOverviewCacheFactory implements Provider<InterestOverviewCache> {
    private final AppModule module;

    public InterestOverviewCacheFactory(AppModule module) {
        this.module = module;
    }

    public static InterestOverviewCacheFactory create(AppModule module) {
        return new InterestOverviewCacheFactory(module);
    }

    /**
     * A static form for callers that have only the module.
     */
    public static InterestOverviewCache provideInterestOverviewCache(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideInterestOverviewCache());
    }

    /**
     * Calls the module again on every invocation. If the module returns null, Dagger's
     * Preconditions throws NullPointerException.
     */
    @Override
    public InterestOverviewCache get() {
        return provideInterestOverviewCache(this.module);
    }
}
