/*
 * Static setters for FavoritesOverviewFragment. dataService receives a Dagger Lazy, so the NewsApi
 * is created on the first get(); favoriteRemover is assigned directly.
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;

import nl.fd.ui.misc.FavoriteRemover;

import dagger.Lazy;

public final class FavoritesOverviewFragmentInjector {
  public static void injectEventBus(FavoritesOverviewFragment instance,
      Lazy<NewsApi> dataServiceProvider) {
    instance.dataService = dataServiceProvider;
  }

  public static void injectFavoriteRemover(FavoritesOverviewFragment instance,
      FavoriteRemover favoriteRemover) {
    instance.favoriteRemover = favoriteRemover;
  }
}
