/*
 * Static setters for AuthorOverviewFragment. Both fields receive Dagger Lazy wrappers, so the
 * NewsApi and the SessionApi are only created when the fragment calls get().
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;
import app.analytics.SessionApi;

import dagger.Lazy;

public final class AuthorOverviewFragmentInjector {
  public static void injectEventBus(AuthorOverviewFragment instance,
      Lazy<NewsApi> dataServiceProvider) {
    instance.dataService = dataServiceProvider;
  }

  public static void injectDataSource(AuthorOverviewFragment instance,
      Lazy<SessionApi> userServiceProvider) {
    instance.userService = userServiceProvider;
  }
}
