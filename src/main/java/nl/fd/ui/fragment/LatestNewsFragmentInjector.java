package nl.fd.ui.fragment;

import inject.Provider;

import app.analytics.NewsApi;

/**
 * Each setter overwrites the fragment field it assigns.
 */
public final class LatestNewsFragmentInjector {
  public static void injectDataCallback(LatestNewsFragment instance,
      Provider<NewsApi> newsRepositoryProvider) {
    instance.newsRepositoryProvider = newsRepositoryProvider;
  }

  public static void injectSettings(LatestNewsFragment instance,
      PlayerVisibilityViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
