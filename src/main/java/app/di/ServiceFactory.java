package app.di;

import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;

public final class ServiceFactory implements ue.a_2<ArticleRepository> {
  private final AppModule module;

  private final ue.a_2<AppServices> provider;

  public ServiceFactory(AppModule module, ue.a_2<AppServices> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ArticleRepository get() {
    return provideService(module, provider.get());
  }

  public static ServiceFactory create(AppModule module, ue.a_2<AppServices> provider) {
    return new ServiceFactory(module, provider);
  }

  /**
   * Delegates to AppModule.provideFavoritesStore, which builds a new ArticleRepository over the
   * given AppServices on every call.
   */
  public static ArticleRepository provideService(AppModule instance,
      AppServices nfdservice) {
    return vd.b_2.d(instance.provideFavoritesStore(nfdservice));
  }
}
