/*
 * Static setters for TagOverviewFragment. dataService and userService both receive Dagger Lazy
 * wrappers, for NewsApi and SessionApi respectively.
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;
import app.analytics.SessionApi;

import dagger.Lazy;

public final class TagOverviewFragmentInjector {
  public static void injectDataSource(TagOverviewFragment instance,
      Lazy<NewsApi> dataServiceProvider) {
    instance.dataService = dataServiceProvider;
  }

  public static void injectEventBus(TagOverviewFragment instance,
      Lazy<SessionApi> userServiceProvider) {
    instance.userService = userServiceProvider;
  }
}
