package app.di;

import android.content.Context;

import app.analytics.AnalyticsEventSink;
import app.analytics.AnalyticsTracker;
import nl.fd.app.ConsentManager;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AnalyticsService that AppModule.provideAnalyticsService builds from a context, a
 * tracker, an event sink, a consent manager and an androidx.core.app.NotificationManagerCompat.
 */
public final class AnalyticsServiceFactory implements Provider<AnalyticsService> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Pairing of fields and types: configProvider yields the AnalyticsEventSink, and
     * versionProvider the androidx.core.app.NotificationManagerCompat, which is the module's last argument.
     */
    private final Provider<AnalyticsEventSink> configProvider;
    private final Provider<ConsentManager> consentProvider;
    private final Provider<androidx.core.app.NotificationManagerCompat> versionProvider;

    public AnalyticsServiceFactory(AppModule module, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsEventSink> configProvider, Provider<ConsentManager> consentProvider, Provider<androidx.core.app.NotificationManagerCompat> versionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.consentProvider = consentProvider;
        this.versionProvider = versionProvider;
    }

    public static AnalyticsServiceFactory create(AppModule module, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsEventSink> configProvider, Provider<ConsentManager> consentProvider, Provider<androidx.core.app.NotificationManagerCompat> versionProvider) {
        return new AnalyticsServiceFactory(module, contextProvider, analyticsProvider, configProvider, consentProvider, versionProvider);
    }

    public static AnalyticsService provideAnalyticsService(AppModule module, Context context, AnalyticsTracker analyticsProvider, AnalyticsEventSink configProvider, ConsentManager consentManager, androidx.core.app.NotificationManagerCompat notificationManager) {
        return Preconditions.checkNotNullFromProvides(module.provideAnalyticsService(context, analyticsProvider, configProvider, consentManager, notificationManager));
    }

    /**
     * All five providers are resolved on every call, and DefaultObserverFactory, PageViewTimerFactory and
     * SessionApiFactory each accept an AnalyticsService provider.
     */
    @Override
    public AnalyticsService get() {
        return provideAnalyticsService(this.module, this.contextProvider.get(), this.analyticsProvider.get(), this.configProvider.get(), this.consentProvider.get(), this.versionProvider.get());
    }
}
