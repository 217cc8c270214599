package nl.fd.ui.fragment;

import app.analytics.NewsApi;
import app.analytics.SessionApi;

import inject.Provider;

public final class TagOverviewFragmentInjector {
  public static void injectDataSource(TagOverviewFragment instance,
      Provider<NewsApi> dataServiceProvider) {
    instance.newsApiProvider = dataServiceProvider;
  }

  public static void injectEventBus(TagOverviewFragment instance,
      Provider<SessionApi> userServiceProvider) {
    instance.userService = userServiceProvider;
  }
}
