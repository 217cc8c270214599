package app.di;

import android.content.Context;

import app.analytics.AnalyticsEventSink;
import app.analytics.AnalyticsTracker;
import nl.fd.app.ConsentManager;
import nl.fd.data.service.AnalyticsService;

/**
 * Supplies the AnalyticsService that AppModule.provideDataServiceCore builds from a context, a
 * tracker, an event sink, a consent manager and an androidx.core.app.k0_2.
 */
public final class DataServiceFactory implements ue.a_2<AnalyticsService> {
    private final AppModule module;
    private final ue.a_2<Context> contextProvider;
    private final ue.a_2<AnalyticsTracker> analyticsProvider;
    /**
     * Pairing of fields and types: configProvider yields the AnalyticsEventSink, and
     * versionProvider the androidx.core.app.k0_2, which is the module's last argument.
     */
    private final ue.a_2<AnalyticsEventSink> configProvider;
    private final ue.a_2<ConsentManager> consentProvider;
    private final ue.a_2<androidx.core.app.k0_2> versionProvider;

    public DataServiceFactory(AppModule module, ue.a_2<Context> contextProvider, ue.a_2<AnalyticsTracker> analyticsProvider, ue.a_2<AnalyticsEventSink> configProvider, ue.a_2<ConsentManager> consentProvider, ue.a_2<androidx.core.app.k0_2> versionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.consentProvider = consentProvider;
        this.versionProvider = versionProvider;
    }

    public static DataServiceFactory create(AppModule module, ue.a_2<Context> contextProvider, ue.a_2<AnalyticsTracker> analyticsProvider, ue.a_2<AnalyticsEventSink> configProvider, ue.a_2<ConsentManager> consentProvider, ue.a_2<androidx.core.app.k0_2> versionProvider) {
        return new DataServiceFactory(module, contextProvider, analyticsProvider, configProvider, consentProvider, versionProvider);
    }

    public static AnalyticsService provideDataService(AppModule module, Context context, AnalyticsTracker analyticsProvider, AnalyticsEventSink configProvider, ConsentManager consentManager, androidx.core.app.k0_2 notificationManager) {
        return vd.b_2.d(module.provideDataServiceCore(context, analyticsProvider, configProvider, consentManager, notificationManager));
    }

    /**
     * All five providers are resolved on every call, and PresenterFactory, ReadingListFactory and
     * ServiceRepositoryFactory each accept an AnalyticsService provider.
     */
    @Override
    public AnalyticsService get() {
        return provideDataService(this.module, this.contextProvider.get(), this.analyticsProvider.get(), this.configProvider.get(), this.consentProvider.get(), this.versionProvider.get());
    }
}
