package app.di;

import android.content.SharedPreferences;
import app.storage.SettingsStore;

/**
 * Binds SettingsStore through AppModule.provideSettingsStore on top of SharedPreferences.
 * SyncFactory2 takes its SettingsStore as this type.
 */
public final class LocalStoreFactory implements ue.a_2<SettingsStore> {
  private final AppModule module;

  private final ue.a_2<SharedPreferences> preferencesProvider;

  public LocalStoreFactory(AppModule module, ue.a_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Resolves SharedPreferences per call, then delegates.
   */
  @Override
  public SettingsStore get() {
    return provideLocalStore(module, preferencesProvider.get());
  }

  public static LocalStoreFactory create(AppModule module,
      ue.a_2<SharedPreferences> preferencesProvider) {
    return new LocalStoreFactory(module, preferencesProvider);
  }

  public static SettingsStore provideLocalStore(AppModule instance, SharedPreferences preferences) {
    return vd.b_2.d(instance.provideSettingsStore(preferences));
  }
}
