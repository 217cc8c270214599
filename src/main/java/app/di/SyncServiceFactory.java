package app.di;

import app.analytics.NewsApi;
import app.auth.UserInfoRepository;
import app.storage.UserInfoStore;
import events.EventService;
import nl.fd.data.service.AnalyticsService;

/**
 * Binds UserInfoRepository through AppModule.provideUserInfoRepository from four dependencies:
 * NewsApi, UserInfoStore, EventService and AnalyticsService.
 */
public final class SyncServiceFactory implements ue.a_2<UserInfoRepository> {
  private final AppModule module;

  private final ue.a_2<NewsApi> repositoryProvider;

  private final ue.a_2<UserInfoStore> remoteProvider;

  private final ue.a_2<EventService> storeProvider;

  private final ue.a_2<AnalyticsService> serviceProvider;

  public SyncServiceFactory(AppModule module, ue.a_2<NewsApi> repositoryProvider,
      ue.a_2<UserInfoStore> remoteProvider, ue.a_2<EventService> storeProvider,
      ue.a_2<AnalyticsService> serviceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.remoteProvider = remoteProvider;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * All four providers are resolved up front, left to right. The first one that throws stops the
   * remaining lookups and the module call.
   */
  @Override
  public UserInfoRepository get() {
    return provideSyncService(module, repositoryProvider.get(), remoteProvider.get(), storeProvider.get(), serviceProvider.get());
  }

  public static SyncServiceFactory create(AppModule module,
      ue.a_2<NewsApi> repositoryProvider, ue.a_2<UserInfoStore> remoteProvider,
      ue.a_2<EventService> storeProvider, ue.a_2<AnalyticsService> serviceProvider) {
    return new SyncServiceFactory(module, repositoryProvider, remoteProvider, storeProvider, serviceProvider);
  }

  /**
   * Keep the parameter order aligned with provideUserInfoRepository. NewsApi is taken built here,
   * unlike FavoriteRemoverFactory, which takes a ud.a_2.
   */
  public static UserInfoRepository provideSyncService(AppModule instance,
      NewsApi appRepository, UserInfoStore cachedRepository, EventService contentStore,
      AnalyticsService analyticsService) {
    return vd.b_2.d(instance.provideUserInfoRepository(appRepository, cachedRepository, contentStore, analyticsService));
  }
}
