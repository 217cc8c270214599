/*
 * Turns AppModule.provideFdAppServiceApi into a Provider of FdAppServiceApiClient. get() obtains
 * an OkHttpClient from the held provider and delegates to the static provideFdAppServiceApiClient,
 * which fails with NullPointerException on a null module result.
 */
package app.di;

import nl.fd.data.api.FdAppServiceApiClient;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds FdAppServiceApiClient through AppModule.provideFdAppServiceApi. This is a different type
 * from FdAppServiceClient, which FdAppServiceClientFactory supplies.
 */
public final class FdAppServiceApiClientFactory implements Provider<FdAppServiceApiClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public FdAppServiceApiClientFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Makes one OkHttpClient lookup per call, then delegates.
   */
  @Override
  public FdAppServiceApiClient get() {
    return provideFdAppServiceApiClient(module, clientProvider.get());
  }

  public static FdAppServiceApiClientFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new FdAppServiceApiClientFactory(module, clientProvider);
  }

  /**
   * The static method is named provideFdAppServiceApiClient while the module method it calls is
   * provideFdAppServiceApi, so a search on one name misses the other.
   */
  public static FdAppServiceApiClient provideFdAppServiceApiClient(AppModule instance,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideFdAppServiceApi(client));
  }
}
