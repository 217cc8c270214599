package app.di;

import nl.fd.data.api.FdAppServiceClient;
import okhttp3.OkHttpClient;

/**
 * Binds FdAppServiceClient through AppModule.provideFdAppServiceClient. This is not the same type
 * as FdAppServiceApiClient from AppServiceClientFactory.
 */
public final class AppServiceFactory implements ue.a_2<FdAppServiceClient> {
  private final AppModule module;

  private final ue.a_2<OkHttpClient> clientProvider;

  public AppServiceFactory(AppModule module, ue.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call resolves the OkHttpClient and delegates.
   */
  @Override
  public FdAppServiceClient get() {
    return provideAppService(module, clientProvider.get());
  }

  public static AppServiceFactory create(AppModule module, ue.a_2<OkHttpClient> clientProvider) {
    return new AppServiceFactory(module, clientProvider);
  }

  public static FdAppServiceClient provideAppService(AppModule instance, OkHttpClient client) {
    return vd.b_2.d(instance.provideFdAppServiceClient(client));
  }
}
