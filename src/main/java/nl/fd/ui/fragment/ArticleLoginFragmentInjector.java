/*
 * Static setters that give an ArticleLoginFragment its dependencies by writing its fields
 * directly, one field per method. userService receives a Dagger Lazy, so the SessionApi is only
 * created when the fragment first calls get().
 */
package nl.fd.ui.fragment;

import app.analytics.SessionApi;

import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;

import dagger.Lazy;

public final class ArticleLoginFragmentInjector {
  public static void injectDataService(ArticleLoginFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectRepository(ArticleLoginFragment instance,
      AppServices persistenceService) {
    instance.persistenceService = persistenceService;
  }

  public static void injectDataSource(ArticleLoginFragment instance,
      Lazy<SessionApi> userServiceProvider) {
    instance.userService = userServiceProvider;
  }
}
