/*
 * Creates a FederatedAccessManager. get() resolves a TokenStore through configProvider and an
 * EventService through storeProvider, in that order, and the static provideFederatedAccessManager
 * hands both to the module and checks that the result is not null.
 */
package app.di;

import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import events.EventService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds FederatedAccessManager through AppModule.provideFederatedAccessManager, combining a
 * TokenStore with an EventService.
 */
public final class FederatedAccessManagerFactory implements Provider<FederatedAccessManager> {
  private final AppModule module;

  /**
   * Supplies the TokenStore that is passed first to the module method.
   */
  private final Provider<TokenStore> configProvider;

  /**
   * Supplies the EventService, passed second as contentStore.
   */
  private final Provider<EventService> storeProvider;

  public FederatedAccessManagerFactory(AppModule module, Provider<TokenStore> configProvider,
      Provider<EventService> storeProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FederatedAccessManager get() {
    // Both providers are called on every get(), so each manager is built from whatever those
    // providers return at that moment.
    return provideFederatedAccessManager(module, configProvider.get(), storeProvider.get());
  }

  public static FederatedAccessManagerFactory create(AppModule module, Provider<TokenStore> configProvider,
      Provider<EventService> storeProvider) {
    return new FederatedAccessManagerFactory(module, configProvider, storeProvider);
  }

  /**
   * The argument order, tokenStore then contentStore, must match provideFederatedAccessManager.
   */
  public static FederatedAccessManager provideFederatedAccessManager(AppModule instance, TokenStore tokenStore,
      EventService contentStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideFederatedAccessManager(tokenStore, contentStore));
  }
}
