/*
 * Builds a UserInfoRepository from four dependencies. get() resolves a NewsApi, a UserInfoStore,
 * an EventService and an AnalyticsService, in that order, and the static provideUserInfoRepository
 * forwards them to the module and rejects a null result. The factory holds only providers, so
 * nothing is resolved until get() runs.
 */
package app.di;

import app.analytics.NewsApi;
import app.auth.UserInfoRepository;
import app.storage.UserInfoStore;
import events.EventService;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import dagger.Lazy;
import javax.inject.Provider;

public final class UserInfoRepositoryFactory implements Provider<UserInfoRepository> {
  private final AppModule module;

  /**
   * Supplies the NewsApi, passed first as appRepository.
   */
  private final Provider<NewsApi> repositoryProvider;

  /**
   * Supplies the UserInfoStore, passed second as cachedRepository.
   */
  private final Provider<UserInfoStore> remoteProvider;

  /**
   * Supplies the EventService, passed third as contentStore.
   */
  private final Provider<EventService> storeProvider;

  /**
   * Supplies the AnalyticsService, passed last.
   */
  private final Provider<AnalyticsService> serviceProvider;

  public UserInfoRepositoryFactory(AppModule module, Provider<NewsApi> repositoryProvider,
      Provider<UserInfoStore> remoteProvider, Provider<EventService> storeProvider,
      Provider<AnalyticsService> serviceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.remoteProvider = remoteProvider;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserInfoRepository get() {
    // A failure in any provider stops the build before the module method is reached.
    return provideUserInfoRepository(module, repositoryProvider.get(), remoteProvider.get(), storeProvider.get(), serviceProvider.get());
  }

  public static UserInfoRepositoryFactory create(AppModule module,
      Provider<NewsApi> repositoryProvider, Provider<UserInfoStore> remoteProvider,
      Provider<EventService> storeProvider, Provider<AnalyticsService> serviceProvider) {
    return new UserInfoRepositoryFactory(module, repositoryProvider, remoteProvider, storeProvider, serviceProvider);
  }

  /**
   * Keep the parameter order aligned with provideUserInfoRepository. NewsApi is taken built here,
   * unlike FavoriteRemoverFactory, which takes a Lazy.
   */
  public static UserInfoRepository provideUserInfoRepository(AppModule instance,
      NewsApi appRepository, UserInfoStore cachedRepository, EventService contentStore,
      AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoRepository(appRepository, cachedRepository, contentStore, analyticsService));
  }
}
