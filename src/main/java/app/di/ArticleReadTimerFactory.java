/*
 * Builds an ArticleReadTimer for Dagger: get takes one AnalyticsService from its provider and
 * hands it, with the module, to AppModule.provideArticleReadTimer.
 */
package app.di;

import app.network.ArticleReadTimer;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ArticleReadTimer to AppModule.provideArticleReadTimer. The module method is not named after
 * the bound type, so search for it by that name.
 */
public final class ArticleReadTimerFactory implements Provider<ArticleReadTimer> {
  private final AppModule module;

  private final Provider<AnalyticsService> serviceProvider;

  public ArticleReadTimerFactory(AppModule module, Provider<AnalyticsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ArticleReadTimer get() {
    // Nothing is kept here, so each get resolves the service again and calls the module again;
    // sharing one timer depends on the provider or the module.
    return provideArticleReadTimer(module, serviceProvider.get());
  }

  public static ArticleReadTimerFactory create(AppModule module,
      Provider<AnalyticsService> serviceProvider) {
    return new ArticleReadTimerFactory(module, serviceProvider);
  }

  public static ArticleReadTimer provideArticleReadTimer(AppModule instance, AnalyticsService service) {
    // A null from the module ends in Dagger's NullPointerException, never a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleReadTimer(service));
  }
}
