/*
 * Wraps the no-argument AppModule.provideAuthCodeSource as a Provider, calling it once per get()
 * and throwing NullPointerException if it returns null.
 */
package app.di;

import auth.AuthCodeSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds AuthCodeSource to AppModule.provideAuthCodeSource. It needs only the module, with no other
 * provider.
 */
public final class AuthCodeSourceFactory implements Provider<AuthCodeSource> {
  private final AppModule module;

  public AuthCodeSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthCodeSource get() {
    return provideAuthCodeSource(module);
  }

  public static AuthCodeSourceFactory create(AppModule module) {
    return new AuthCodeSourceFactory(module);
  }

  /**
   * This static form works without a factory instance, and the null check comes from Dagger's
   * Preconditions.
   */
  public static AuthCodeSource provideAuthCodeSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCodeSource());
  }
}
