package app.di;

import app.network.ArticleReadTimer;
import nl.fd.data.service.AnalyticsService;

/**
 * Binds ArticleReadTimer to AppModule.provideErrorHandler. The module method is not named after
 * the bound type, so search for it by that name.
 */
public final class DataSourceFactory implements ue.a_2<ArticleReadTimer> {
  private final AppModule module;

  private final ue.a_2<AnalyticsService> serviceProvider;

  public DataSourceFactory(AppModule module, ue.a_2<AnalyticsService> serviceProvider) {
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
      ue.a_2<AnalyticsService> serviceProvider) {
    return new DataSourceFactory(module, serviceProvider);
  }

  public static ArticleReadTimer provideDataSource(AppModule instance, AnalyticsService service) {
    return vd.b_2.d(instance.provideErrorHandler(service));
  }
}
