package nl.fd.ui.fragment;

import app.analytics.NewsApi;

import inject.Provider;

/**
 * injectEventBus sets only the NewsApi provider.
 */
public final class SearchFragmentInjector {
  public static void injectEventBus(SearchFragment instance,
      Provider<NewsApi> dataServiceProvider) {
    instance.newsApiProvider = dataServiceProvider;
  }
}
