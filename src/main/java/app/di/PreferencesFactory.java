package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory implements ue.a_2<SharedPreferences> {
  private final AppModule module;
  private final ue.a_2<Context> provider;

  public PreferencesFactory(AppModule module, ue.a_2<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, provider.get());
  }

  public static PreferencesFactory create(AppModule module, ue.a_2<Context> provider) {

    return new PreferencesFactory(module, provider);
  }

  /**
   * Delegates to provideUserInfoPreferences, so this yields the private "user_info" preferences
   * file, not the default preferences.
   */
  public static SharedPreferences providePreferences(AppModule instance, Context context) {
    return vd.b_2.d(instance.provideUserInfoPreferences(context));
  }

}
