/*
 * Static setters for FederatedAccessExpirationFragment. The token store is assigned as
 * authenticationStore, and dataService receives a Dagger Lazy that creates the NewsApi on the
 * first get().
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;
import app.auth3.TokenStore;

import dagger.Lazy;

public final class FederatedAccessExpirationFragmentInjector {
  public static void injectRepository(FederatedAccessExpirationFragment instance,
      TokenStore tokenStore) {
    instance.authenticationStore = tokenStore;
  }

  public static void injectEventBus(FederatedAccessExpirationFragment instance,
      Lazy<NewsApi> dataServiceProvider) {
    instance.dataService = dataServiceProvider;
  }
}
