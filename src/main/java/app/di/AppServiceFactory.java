package app.di;

import nl.fd.data.api.FdAppServiceClient;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds FdAppServiceClient through AppModule.provideFdAppServiceClient. This is not the same type
 * as FdAppServiceApiClient from FdAppServiceApiClientFactory.
 */
public final class AppServiceFactory implements Provider<FdAppServiceClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppServiceFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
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

  public static AppServiceFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppServiceFactory(module, clientProvider);
  }

  public static FdAppServiceClient provideAppService(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideFdAppServiceClient(client));
  }
}
