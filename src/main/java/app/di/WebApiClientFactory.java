package app.di;

import nl.fd.data.api.FdWebApiClient;
import okhttp3.OkHttpClient;

/**
 * Binds FdWebApiClient through AppModule.provideFdWebApi over an OkHttpClient, like the other API
 * client factories.
 */
public final class WebApiClientFactory implements ue.a_2<FdWebApiClient> {
  private final AppModule module;

  private final ue.a_2<OkHttpClient> clientProvider;

  public WebApiClientFactory(AppModule module, ue.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Resolves the OkHttpClient on every call. No client is cached here.
   */
  @Override
  public FdWebApiClient get() {
    return provideWebApiClient(module, clientProvider.get());
  }

  public static WebApiClientFactory create(AppModule module, ue.a_2<OkHttpClient> clientProvider) {
    return new WebApiClientFactory(module, clientProvider);
  }

  public static FdWebApiClient provideWebApiClient(AppModule instance, OkHttpClient client) {
    return vd.b_2.d(instance.provideFdWebApi(client));
  }
}
