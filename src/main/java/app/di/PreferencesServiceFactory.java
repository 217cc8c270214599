package app.di;

import android.content.SharedPreferences;
import nl.fd.data.service.AppServices;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds AppServices through AppModule.provideServiceSettings, so this binding needs a
 * SharedPreferences provider to exist.
 */
public final class PreferencesServiceFactory implements Provider<AppServices> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesServiceFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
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
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesServiceFactory(module, preferencesProvider);
  }

  public static AppServices providePreferencesService(AppModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceSettings(preferences));
  }
}
