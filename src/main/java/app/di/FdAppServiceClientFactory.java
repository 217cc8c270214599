/*
 * Exposes AppModule.provideFdAppServiceClient as a Provider. Each get() resolves the injected
 * OkHttpClient provider once and passes the client, with the stored module, to the static
 * provideFdAppServiceClient.
 */
package app.di;

import nl.fd.data.api.FdAppServiceClient;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds FdAppServiceClient through AppModule.provideFdAppServiceClient. This is not the same type
 * as FdAppServiceApiClient from FdAppServiceApiClientFactory.
 */
public final class FdAppServiceClientFactory implements Provider<FdAppServiceClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public FdAppServiceClientFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call resolves the OkHttpClient and delegates.
   */
  @Override
  public FdAppServiceClient get() {
    return provideFdAppServiceClient(module, clientProvider.get());
  }

  public static FdAppServiceClientFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new FdAppServiceClientFactory(module, clientProvider);
  }

  /**
   * Here the static method and the module method share a name. A null result is rejected with
   * NullPointerException, so the module must not return null for this binding.
   */
  public static FdAppServiceClient provideFdAppServiceClient(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideFdAppServiceClient(client));
  }
}
