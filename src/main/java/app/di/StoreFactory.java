package app.di;

import auth.AuthCodeSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds AuthCodeSource to AppModule.provideAuthCodeSource. It needs only the module, with no other
 * provider.
 */
public final class StoreFactory implements Provider<AuthCodeSource> {
  private final AppModule module;

  public StoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthCodeSource get() {
    return provideStore(module);
  }

  public static StoreFactory create(AppModule module) {
    return new StoreFactory(module);
  }

  public static AuthCodeSource provideStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCodeSource());
  }
}
