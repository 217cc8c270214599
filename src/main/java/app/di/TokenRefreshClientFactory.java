package app.di;

import nl.fd.data.api.TokenRefreshApiClient;
import okhttp3.OkHttpClient;

/**
 * Binds TokenRefreshApiClient through AppModule.provideTokenRefreshApi, using the OkHttpClient
 * from the provider passed in.
 */
public final class TokenRefreshClientFactory implements ue.a_2<TokenRefreshApiClient> {
  private final AppModule module;

  private final ue.a_2<OkHttpClient> clientProvider;

  public TokenRefreshClientFactory(AppModule module, ue.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * The OkHttpClient is resolved first, so if that lookup throws, no refresh client is built.
   */
  @Override
  public TokenRefreshApiClient get() {
    return provideTokenRefreshClient(module, clientProvider.get());
  }

  public static TokenRefreshClientFactory create(AppModule module,
      ue.a_2<OkHttpClient> clientProvider) {
    return new TokenRefreshClientFactory(module, clientProvider);
  }

  public static TokenRefreshApiClient provideTokenRefreshClient(AppModule instance,
      OkHttpClient client) {
    return vd.b_2.d(instance.provideTokenRefreshApi(client));
  }
}
