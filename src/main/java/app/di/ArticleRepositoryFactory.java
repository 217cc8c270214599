/*
 * Adapts AppModule.provideArticleRepository to a Provider of ArticleRepository. get() pulls an
 * AppServices from the held provider and hands it, with the stored module, to the static
 * provideArticleRepository, which throws NullPointerException if the module returns null.
 */
package app.di;

import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleRepositoryFactory implements Provider<ArticleRepository> {
  private final AppModule module;

  private final Provider<AppServices> provider;

  public ArticleRepositoryFactory(AppModule module, Provider<AppServices> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ArticleRepository get() {
    // The AppServices provider is asked on every call and nothing is cached here, so two calls to
    // get() make two module calls.
    return provideArticleRepository(module, provider.get());
  }

  public static ArticleRepositoryFactory create(AppModule module, Provider<AppServices> provider) {
    return new ArticleRepositoryFactory(module, provider);
  }

  /**
   * Delegates to AppModule.provideArticleRepository, which builds a new ArticleRepository over the
   * given AppServices on every call.
   */
  public static ArticleRepository provideArticleRepository(AppModule instance,
      AppServices nfdservice) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleRepository(nfdservice));
  }
}
