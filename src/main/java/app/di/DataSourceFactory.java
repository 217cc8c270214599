package app.di;

import app.network.ArticleReadTimer;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ArticleReadTimer to AppModule.provideErrorHandler. The module method is not named after
 * the bound type, so search for it by that name.
 */
public final class DataSourceFactory implements Provider<ArticleReadTimer> {
  private final AppModule module;

  private final Provider<AnalyticsService> serviceProvider;

  public DataSourceFactory(AppModule module, Provider<AnalyticsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Asks the service provider afresh on every call. Nothing is cached in this class.
   */
  @Override
  public ArticleReadTimer get() {
    return provideDataSource(module, serviceProvider.get());
  }

  public static DataSourceFactory create(AppModule module,
      Provider<AnalyticsService> serviceProvider) {
    return new DataSourceFactory(module, serviceProvider);
  }

  public static ArticleReadTimer provideDataSource(AppModule instance, AnalyticsService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler(service));
  }
}
