/*
 * Provides SharedPreferences by resolving a Context on each get() and passing it through the
 * static provideSharedPreferences to AppModule.provideDefaultPreferences.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SharedPreferences from AppModule.provideDefaultPreferences. AppServicesFactory
 * and SettingsStoreFactory take their preferences as this type.
 */
public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No instance is kept here, so every get() triggers another provideDefaultPreferences call
    // with a newly resolved Context.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, Context context) {
    // The module method's name differs from this wrapper's name. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPreferences(context));
  }
}
