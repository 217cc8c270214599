package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies SharedPreferences from AppModule.provideDefaultPreferences. PreferencesServiceFactory
 * and LocalStoreFactory take their preferences as this type.
 */
public final class SharedPreferencesFactory implements ue.a_2<SharedPreferences> {
  private final AppModule module;

  private final ue.a_2<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, ue.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves a Context per call and delegates. No instance is held.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module,
      ue.a_2<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, Context context) {
    return vd.b_2.d(instance.provideDefaultPreferences(context));
  }
}
