package app.di;

import android.content.ContentResolver;
import app.analytics.NewsApi;
import nl.fd.data.service.AnalyticsService;
import nl.fd.ui.misc.FavoriteRemover;

/**
 * Binds FavoriteRemover through AppModule.provideFavoriteRemover, which receives the NewsApi as a
 * ud.a_2 rather than a built instance.
 */
public final class FavoriteRemoverFactory implements ue.a_2<FavoriteRemover> {
  private final AppModule module;

  private final ue.a_2<NewsApi> repositoryProvider;

  private final ue.a_2<ContentResolver> resolverProvider;

  private final ue.a_2<AnalyticsService> serviceProvider;

  public FavoriteRemoverFactory(AppModule module, ue.a_2<NewsApi> repositoryProvider,
      ue.a_2<ContentResolver> resolverProvider, ue.a_2<AnalyticsService> serviceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.resolverProvider = resolverProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Only the NewsApi provider is left unresolved and passed through vd.a_2.a. The resolver and
   * analytics service are fetched with get() up front.
   */
  @Override
  public FavoriteRemover get() {
    return provideFavoriteRemover(module, vd.a_2.a(repositoryProvider), resolverProvider.get(), serviceProvider.get());
  }

  public static FavoriteRemoverFactory create(AppModule module,
      ue.a_2<NewsApi> repositoryProvider, ue.a_2<ContentResolver> resolverProvider,
      ue.a_2<AnalyticsService> serviceProvider) {
    return new FavoriteRemoverFactory(module, repositoryProvider, resolverProvider, serviceProvider);
  }

  /**
   * Keep the ud.a_2 parameter: taking a NewsApi instead would mean resolving it whenever a remover
   * is created.
   */
  public static FavoriteRemover provideFavoriteRemover(AppModule instance,
      ud.a_2<NewsApi> repositoryProvider, ContentResolver resolver, AnalyticsService service) {
    return vd.b_2.d(instance.provideFavoriteRemover(repositoryProvider, resolver, service));
  }
}
