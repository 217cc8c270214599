package app.di;

import android.content.SharedPreferences;
import nl.fd.data.service.AppServices;

/**
 * Binds AppServices through AppModule.provideServiceSettings, so this binding needs a
 * SharedPreferences provider to exist.
 */
public final class PreferencesServiceFactory implements ue.a_2<AppServices> {
  private final AppModule module;

  private final ue.a_2<SharedPreferences> preferencesProvider;

  public PreferencesServiceFactory(AppModule module,
      ue.a_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Resolves SharedPreferences on each call before delegating. Nothing is held between calls.
   */
  @Override
  public AppServices get() {
    return providePreferencesService(module, preferencesProvider.get());
  }

  public static PreferencesServiceFactory create(AppModule module,
      ue.a_2<SharedPreferences> preferencesProvider) {
    return new PreferencesServiceFactory(module, preferencesProvider);
  }

  public static AppServices providePreferencesService(AppModule instance,
      SharedPreferences preferences) {
    return vd.b_2.d(instance.provideServiceSettings(preferences));
  }
}
