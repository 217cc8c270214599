/*
 * Supplies an FdWebApiClient: get() resolves an OkHttpClient and passes it with the module to
 * provideWebApiClient, which calls AppModule.provideFdWebApi.
 */
package app.di;

import nl.fd.data.api.FdWebApiClient;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebApiClientFactory implements Provider<FdWebApiClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public WebApiClientFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public FdWebApiClient get() {
    // The OkHttpClient is resolved on each call, and no client is cached here.
    return provideWebApiClient(module, clientProvider.get());
  }

  public static WebApiClientFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new WebApiClientFactory(module, clientProvider);
  }

  public static FdWebApiClient provideWebApiClient(AppModule instance, OkHttpClient client) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFdWebApi(client));
  }
}
