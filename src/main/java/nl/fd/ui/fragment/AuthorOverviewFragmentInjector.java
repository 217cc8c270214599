package nl.fd.ui.fragment;

import app.analytics.NewsApi;
import app.analytics.SessionApi;

import inject.Provider;

/**
 * injectEventBus sets the NewsApi provider and injectDataSource sets userService.
 */
public final class AuthorOverviewFragmentInjector {
  public static void injectEventBus(AuthorOverviewFragment instance,
      Provider<NewsApi> dataServiceProvider) {
    instance.newsApiProvider = dataServiceProvider;
  }

  public static void injectDataSource(AuthorOverviewFragment instance,
      Provider<SessionApi> userServiceProvider) {
    instance.userService = userServiceProvider;
  }
}
