package app.di;

import app.analytics.NewsApi;
import app.auth.UserPreferences;
import app.storage.SettingsStore;

/**
 * Binds UserPreferences through AppModule.provideSettingsRepository, combining a NewsApi with a
 * SettingsStore.
 */
public final class SyncFactory2 implements ue.a_2<UserPreferences> {
  private final AppModule module;

  private final ue.a_2<NewsApi> repositoryProvider;

  private final ue.a_2<SettingsStore> localStoreProvider;

  public SyncFactory2(AppModule module, ue.a_2<NewsApi> repositoryProvider,
      ue.a_2<SettingsStore> localStoreProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.localStoreProvider = localStoreProvider;
  }

  /**
   * NewsApi is resolved before SettingsStore. If building the NewsApi throws, no SettingsStore is
   * requested and the module is not called.
   */
  @Override
  public UserPreferences get() {
    return provideSync(module, repositoryProvider.get(), localStoreProvider.get());
  }

  public static SyncFactory2 create(AppModule module, ue.a_2<NewsApi> repositoryProvider,
      ue.a_2<SettingsStore> localStoreProvider) {
    return new SyncFactory2(module, repositoryProvider, localStoreProvider);
  }

  public static UserPreferences provideSync(AppModule instance, NewsApi repository,
      SettingsStore localStore) {
    return vd.b_2.d(instance.provideSettingsRepository(repository, localStore));
  }
}
