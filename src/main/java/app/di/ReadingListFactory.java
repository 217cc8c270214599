package app.di;

import app.newspaper.overview.PageViewTimer;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PageViewTimer that AppModule.provideNotificationService builds from the
 * AnalyticsService.
 */
public final class ReadingListFactory implements Provider<PageViewTimer> {
    private final AppModule module;
    private final Provider<AnalyticsService> serviceProvider;

    public ReadingListFactory(AppModule module, Provider<AnalyticsService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static ReadingListFactory create(AppModule module, Provider<AnalyticsService> serviceProvider) {
        return new ReadingListFactory(module, serviceProvider);
    }

    public static PageViewTimer provideReadingList(AppModule module, AnalyticsService dataService) {
        return Preconditions.checkNotNullFromProvides(module.provideNotificationService(dataService));
    }

    /**
     * Resolves the AnalyticsService provider on every call.
     */
    @Override
    public PageViewTimer get() {
        return provideReadingList(this.module, this.serviceProvider.get());
    }
}
