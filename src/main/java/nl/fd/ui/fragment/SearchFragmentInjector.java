/*
 * Static setter that stores a Dagger Lazy NewsApi in the SearchFragment's dataService.
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;

import dagger.Lazy;

public final class SearchFragmentInjector {
  public static void injectEventBus(SearchFragment instance,
      Lazy<NewsApi> dataServiceProvider) {
    instance.dataService = dataServiceProvider;
  }
}
