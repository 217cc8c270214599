/*
 * Static setters for LatestNewsFragment. The NewsApi arrives as a Dagger Lazy provider, and the
 * player visibility view model factory is assigned directly.
 */
package nl.fd.ui.fragment;

import dagger.Lazy;

import app.analytics.NewsApi;

public final class LatestNewsFragmentInjector {
  public static void injectDataCallback(LatestNewsFragment instance,
      Lazy<NewsApi> newsRepositoryProvider) {
    instance.newsRepositoryProvider = newsRepositoryProvider;
  }

  public static void injectSettings(LatestNewsFragment instance,
      PlayerVisibilityViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
