package app.di;

import app.analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AnalyticsTracker from AppModule.provideDeviceInfo, and only the module is needed.
 */
public final class AnalyticsFactory implements Provider<AnalyticsTracker> {
    private final AppModule module;

    public AnalyticsFactory(AppModule module) {
        this.module = module;
    }

    public static AnalyticsFactory create(AppModule module) {
        return new AnalyticsFactory(module);
    }

    public static AnalyticsTracker provideAnalytics(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceInfo());
    }

    @Override
    public AnalyticsTracker get() {
        return provideAnalytics(this.module);
    }
}
