/*
 * Supplies SharedPreferences by resolving a Context from its provider on each get() and passing it
 * to AppModule.provideUserInfoPreferences. The result is therefore always the "user_info" file,
 * despite the generic method name.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;
  private final Provider<Context> provider;

  public PreferencesFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, provider.get());
  }

  public static PreferencesFactory create(AppModule module, Provider<Context> provider) {

    return new PreferencesFactory(module, provider);
  }

  public static SharedPreferences providePreferences(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoPreferences(context));
  }

}
