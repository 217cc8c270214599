/*
 * Creates a SettingsStore. get() resolves SharedPreferences from its provider and passes them with
 * the module to provideSettingsStore, which delegates to AppModule and throws if the module
 * returns null.
 */
package app.di;

import android.content.SharedPreferences;
import app.storage.SettingsStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds SettingsStore through AppModule.provideSettingsStore on top of SharedPreferences.
 * UserPreferencesFactory takes its SettingsStore as this type.
 */
public final class SettingsStoreFactory implements Provider<SettingsStore> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SettingsStoreFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsStore get() {
    // Preferences are fetched on each call and a new module call is made, because this factory
    // caches nothing.
    return provideSettingsStore(module, preferencesProvider.get());
  }

  public static SettingsStoreFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new SettingsStoreFactory(module, preferencesProvider);
  }

  public static SettingsStore provideSettingsStore(AppModule instance, SharedPreferences preferences) {
    // The check covers only the returned store, not the preferences argument.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore(preferences));
  }
}
