/*
 * Dagger provider that calls the module on every get and keeps nothing itself. The tracker holds
 * running state and the current view, so sharing that state needs the module or component scope to
 * hand out one instance.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AnalyticsTracker from AppModule.provideAnalyticsTracker, and only the module is needed.
 */
public final class AnalyticsTrackerFactory implements Provider<AnalyticsTracker> {
    private final AppModule module;

    public AnalyticsTrackerFactory(AppModule module) {
        this.module = module;
    }

    public static AnalyticsTrackerFactory create(AppModule module) {
        return new AnalyticsTrackerFactory(module);
    }

    public static AnalyticsTracker provideAnalyticsTracker(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker());
    }

    @Override
    public AnalyticsTracker get() {
        return provideAnalyticsTracker(this.module);
    }
}
