/*
 * Assembles a NewsApi from five collaborators. get() resolves an ApiClients, a SimpleDiskCache, a
 * ContentResolver, an AppServices and a ConnectivityChecker from their providers, left to right,
 * and passes them with the module to the static provideNewsApi. That method forwards them to
 * AppModule.provideNewsApi in the same order and rejects a null result. Nothing is resolved until
 * get() runs.
 */
package app.di;

import android.content.ContentResolver;
import app.analytics.ConnectivityChecker;
import app.analytics.NewsApi;
import app.network.ApiClients;
import cz.fhucho.android.util.SimpleDiskCache;
import nl.fd.data.service.AppServices;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds NewsApi through AppModule.provideNewsApi. It needs five dependencies, so every NewsApi
 * built here also pulls in a disk cache, a resolver, services and a connectivity checker.
 */
public final class NewsApiFactory implements Provider<NewsApi> {
  private final AppModule module;

  /**
   * Supplies the ApiClients, the first argument to the module method.
   */
  private final Provider<ApiClients> configProvider;

  /**
   * Supplies the SimpleDiskCache passed second.
   */
  private final Provider<SimpleDiskCache> diskCacheProvider;

  private final Provider<ContentResolver> resolverProvider;

  /**
   * Supplies the AppServices passed fourth.
   */
  private final Provider<AppServices> preferencesProvider;

  /**
   * Supplies the ConnectivityChecker, passed last.
   */
  private final Provider<ConnectivityChecker> storeProvider;

  public NewsApiFactory(AppModule module, Provider<ApiClients> configProvider,
      Provider<SimpleDiskCache> diskCacheProvider, Provider<ContentResolver> resolverProvider,
      Provider<AppServices> preferencesProvider, Provider<ConnectivityChecker> storeProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.resolverProvider = resolverProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public NewsApi get() {
    // Every call resolves all five dependencies again, so an exception in any provider aborts the
    // build before the module method runs.
    return provideNewsApi(module, configProvider.get(), diskCacheProvider.get(), resolverProvider.get(), preferencesProvider.get(), storeProvider.get());
  }

  public static NewsApiFactory create(AppModule module,
      Provider<ApiClients> configProvider, Provider<SimpleDiskCache> diskCacheProvider,
      Provider<ContentResolver> resolverProvider, Provider<AppServices> preferencesProvider,
      Provider<ConnectivityChecker> storeProvider) {
    return new NewsApiFactory(module, configProvider, diskCacheProvider, resolverProvider, preferencesProvider, storeProvider);
  }

  /**
   * Static entry point for callers that already hold resolved values. The parameter order must
   * match provideNewsApi.
   */
  public static NewsApi provideNewsApi(AppModule instance, ApiClients apiClients,
      SimpleDiskCache diskCache, ContentResolver resolver, AppServices appServices,
      ConnectivityChecker connectivityChecker) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsApi(apiClients, diskCache, resolver, appServices, connectivityChecker));
  }
}
