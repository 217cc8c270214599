package app.di;

import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import events.EventService;

/**
 * Binds FederatedAccessManager through AppModule.provideAccessTokenStoreSync, combining a
 * TokenStore with an EventService.
 */
public final class SessionFactory2 implements ue.a_2<FederatedAccessManager> {
  private final AppModule module;

  private final ue.a_2<TokenStore> configProvider;

  private final ue.a_2<EventService> storeProvider;

  public SessionFactory2(AppModule module, ue.a_2<TokenStore> configProvider,
      ue.a_2<EventService> storeProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * TokenStore is resolved before EventService. If the token store lookup throws, the event
   * service is never requested.
   */
  @Override
  public FederatedAccessManager get() {
    return provideSession(module, configProvider.get(), storeProvider.get());
  }

  public static SessionFactory2 create(AppModule module, ue.a_2<TokenStore> configProvider,
      ue.a_2<EventService> storeProvider) {
    return new SessionFactory2(module, configProvider, storeProvider);
  }

  /**
   * The argument order, tokenStore then contentStore, must match provideAccessTokenStoreSync.
   */
  public static FederatedAccessManager provideSession(AppModule instance, TokenStore tokenStore,
      EventService contentStore) {
    return vd.b_2.d(instance.provideAccessTokenStoreSync(tokenStore, contentStore));
  }
}
