/*
 * Builds a TokenRefreshApiClient: get() resolves an OkHttpClient and passes it with the module to
 * provideTokenRefreshClient, which calls AppModule.provideTokenRefreshApi.
 */
package app.di;

import nl.fd.data.api.TokenRefreshApiClient;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TokenRefreshClientFactory implements Provider<TokenRefreshApiClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public TokenRefreshClientFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TokenRefreshApiClient get() {
    // Each call resolves the OkHttpClient again and asks the module for a new client.
    return provideTokenRefreshClient(module, clientProvider.get());
  }

  public static TokenRefreshClientFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new TokenRefreshClientFactory(module, clientProvider);
  }

  public static TokenRefreshApiClient provideTokenRefreshClient(AppModule instance,
      OkHttpClient client) {
    // A null client from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRefreshApi(client));
  }
}
