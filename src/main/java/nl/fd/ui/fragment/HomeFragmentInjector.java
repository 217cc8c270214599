/*
 * Fills the five dependency fields of a HomeSectionsFragment, one static setter per field. Each
 * setter only assigns, and none depends on another, so they can be called in any order.
 */
package nl.fd.ui.fragment;

import app.auth.UserPreferences;

import app.analytics.NewsApi;

import app.stock.StockStreamer;

import dagger.Lazy;

public final class HomeFragmentInjector {
    /**
     * NewsApi stays wrapped in Lazy; HomeSectionsFragment hands the wrapper to its SectionAdapter
     * and calls get() when building its data source.
     */
    public static void injectApiProvider(HomeSectionsFragment h, Lazy<NewsApi> match) {
        h.apiProvider = match;
    }

    public static void injectFragmentViewModelFactory(HomeSectionsFragment h, PlayerVisibilityViewModelFactory match) {
        h.fragmentViewModelFactory = match;
    }

    public static void injectLoginState(HomeSectionsFragment h, UserPreferences match) {
        h.loginState = match;
    }

    public static void injectStockTickerRepository(HomeSectionsFragment h, StockStreamer match) {
        h.stockTickerRepository = match;
    }

    public static void injectViewModelFactory(HomeSectionsFragment h, HomeViewModelFactory match) {
        h.viewModelFactory = match;
    }
}
