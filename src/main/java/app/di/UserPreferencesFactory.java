/*
 * Creates a UserPreferences. get() resolves a NewsApi and then a SettingsStore, and the static
 * provideUserPreferences passes both to AppModule.provideUserPreferences, throwing if it returns
 * null.
 */
package app.di;

import app.analytics.NewsApi;
import app.auth.UserPreferences;
import app.storage.SettingsStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds UserPreferences through AppModule.provideUserPreferences, combining a NewsApi with a
 * SettingsStore.
 */
public final class UserPreferencesFactory implements Provider<UserPreferences> {
  private final AppModule module;

  /**
   * Supplies the NewsApi passed first as repository.
   */
  private final Provider<NewsApi> repositoryProvider;

  /**
   * Supplies the SettingsStore passed second as localStore.
   */
  private final Provider<SettingsStore> localStoreProvider;

  public UserPreferencesFactory(AppModule module, Provider<NewsApi> repositoryProvider,
      Provider<SettingsStore> localStoreProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public UserPreferences get() {
    // Both dependencies are resolved on every call, so each UserPreferences receives whatever the
    // two providers return at that call.
    return provideUserPreferences(module, repositoryProvider.get(), localStoreProvider.get());
  }

  public static UserPreferencesFactory create(AppModule module, Provider<NewsApi> repositoryProvider,
      Provider<SettingsStore> localStoreProvider) {
    return new UserPreferencesFactory(module, repositoryProvider, localStoreProvider);
  }

  public static UserPreferences provideUserPreferences(AppModule instance, NewsApi repository,
      SettingsStore localStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferences(repository, localStore));
  }
}
