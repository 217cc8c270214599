package app.di;

import nl.fd.data.api.FdAppServiceApiClient;
import okhttp3.OkHttpClient;

/**
 * Binds FdAppServiceApiClient through AppModule.provideFdAppServiceApi. This is a different type
 * from FdAppServiceClient, which AppServiceFactory supplies.
 */
public final class AppServiceClientFactory implements ue.a_2<FdAppServiceApiClient> {
  private final AppModule module;

  private final ue.a_2<OkHttpClient> clientProvider;

  public AppServiceClientFactory(AppModule module, ue.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Makes one OkHttpClient lookup per call, then delegates.
   */
  @Override
  public FdAppServiceApiClient get() {
    return provideAppServiceClient(module, clientProvider.get());
  }

  public static AppServiceClientFactory create(AppModule module,
      ue.a_2<OkHttpClient> clientProvider) {
    return new AppServiceClientFactory(module, clientProvider);
  }

  public static FdAppServiceApiClient provideAppServiceClient(AppModule instance,
      OkHttpClient client) {
    return vd.b_2.d(instance.provideFdAppServiceApi(client));
  }
}
