package app.di;

import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Provider<ArticleRepository> {
  private final AppModule module;

  private final Provider<AppServices> provider;

  public ServiceFactory(AppModule module, Provider<AppServices> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ArticleRepository get() {
    return provideService(module, provider.get());
  }

  public static ServiceFactory create(AppModule module, Provider<AppServices> provider) {
    return new ServiceFactory(module, provider);
  }

  /**
   * Delegates to AppModule.provideFavoritesStore, which builds a new ArticleRepository over the
   * given AppServices on every call.
   */
  public static ArticleRepository provideService(AppModule instance,
      AppServices nfdservice) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoritesStore(nfdservice));
  }
}
