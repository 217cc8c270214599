package app.di;

import android.content.ContentResolver;
import app.analytics.NewsApi;
import nl.fd.data.service.AnalyticsService;
import nl.fd.ui.misc.FavoriteRemover;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.Lazy;
import javax.inject.Provider;

/**
 * Binds FavoriteRemover through AppModule.provideFavoriteRemover, which receives the NewsApi as a
 * Lazy rather than a built instance.
 */
public final class FavoriteRemoverFactory implements Provider<FavoriteRemover> {
  private final AppModule module;

  private final Provider<NewsApi> repositoryProvider;

  private final Provider<ContentResolver> resolverProvider;

  private final Provider<AnalyticsService> serviceProvider;

  public FavoriteRemoverFactory(AppModule module, Provider<NewsApi> repositoryProvider,
      Provider<ContentResolver> resolverProvider, Provider<AnalyticsService> serviceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.resolverProvider = resolverProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Only the NewsApi provider is left unresolved and passed through DoubleCheck.lazy. The resolver and
   * analytics service are fetched with get() up front.
   */
  @Override
  public FavoriteRemover get() {
    return provideFavoriteRemover(module, DoubleCheck.lazy(repositoryProvider), resolverProvider.get(), serviceProvider.get());
  }

  public static FavoriteRemoverFactory create(AppModule module,
      Provider<NewsApi> repositoryProvider, Provider<ContentResolver> resolverProvider,
      Provider<AnalyticsService> serviceProvider) {
    return new FavoriteRemoverFactory(module, repositoryProvider, resolverProvider, serviceProvider);
  }

  /**
   * Keep the Lazy parameter: taking a NewsApi instead would mean resolving it whenever a remover
   * is created.
   */
  public static FavoriteRemover provideFavoriteRemover(AppModule instance,
      Lazy<NewsApi> repositoryProvider, ContentResolver resolver, AnalyticsService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRemover(repositoryProvider, resolver, service));
  }
}
