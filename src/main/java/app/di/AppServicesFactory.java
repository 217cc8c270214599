/*
 * Builds an AppServices on demand. get() pulls a SharedPreferences from the injected provider and
 * hands it, with the module, to the static provideAppServices, which delegates to AppModule and
 * rejects a null result.
 */
package app.di;

import android.content.SharedPreferences;
import nl.fd.data.service.AppServices;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds AppServices through AppModule.provideAppServices, so this binding needs a
 * SharedPreferences provider to exist.
 */
public final class AppServicesFactory implements Provider<AppServices> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppServicesFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppServices get() {
    // Each call asks the preferences provider again and runs the module method anew, because this
    // factory keeps no built instance.
    return provideAppServices(module, preferencesProvider.get());
  }

  public static AppServicesFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new AppServicesFactory(module, preferencesProvider);
  }

  public static AppServices provideAppServices(AppModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppServices(preferences));
  }
}
