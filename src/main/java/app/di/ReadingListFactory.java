package app.di;

import app.newspaper.overview.PageViewTimer;
import nl.fd.data.service.AnalyticsService;

/**
 * Supplies the PageViewTimer that AppModule.provideNotificationService builds from the
 * AnalyticsService.
 */
public final class ReadingListFactory implements ue.a_2<PageViewTimer> {
    private final AppModule module;
    private final ue.a_2<AnalyticsService> serviceProvider;

    public ReadingListFactory(AppModule module, ue.a_2<AnalyticsService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static ReadingListFactory create(AppModule module, ue.a_2<AnalyticsService> serviceProvider) {
        return new ReadingListFactory(module, serviceProvider);
    }

    public static PageViewTimer provideReadingList(AppModule module, AnalyticsService dataService) {
        return vd.b_2.d(module.provideNotificationService(dataService));
    }

    /**
     * Resolves the AnalyticsService provider on every call.
     */
    @Override
    public PageViewTimer get() {
        return provideReadingList(this.module, this.serviceProvider.get());
    }
}
