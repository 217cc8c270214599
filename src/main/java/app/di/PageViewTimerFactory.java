/*
 * Turns AppModule.providePageViewTimer into a Provider of PageViewTimer. get() resolves an
 * AnalyticsService and passes it, with the stored module, to the static providePageViewTimer.
 */
package app.di;

import app.newspaper.overview.PageViewTimer;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PageViewTimer that AppModule.providePageViewTimer builds from the
 * AnalyticsService.
 */
public final class PageViewTimerFactory implements Provider<PageViewTimer> {
    private final AppModule module;
    private final Provider<AnalyticsService> serviceProvider;

    public PageViewTimerFactory(AppModule module, Provider<AnalyticsService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Builds the factory without resolving the AnalyticsService; that happens only in get().
     */
    public static PageViewTimerFactory create(AppModule module, Provider<AnalyticsService> serviceProvider) {
        return new PageViewTimerFactory(module, serviceProvider);
    }

    /**
     * Callers that already hold an AnalyticsService can use this directly. The module's result is
     * checked, and a null raises NullPointerException.
     */
    public static PageViewTimer providePageViewTimer(AppModule module, AnalyticsService dataService) {
        return Preconditions.checkNotNullFromProvides(module.providePageViewTimer(dataService));
    }

    /**
     * Resolves the AnalyticsService provider on every call.
     */
    @Override
    public PageViewTimer get() {
        return providePageViewTimer(this.module, this.serviceProvider.get());
    }
}
