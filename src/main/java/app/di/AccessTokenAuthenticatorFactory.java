package app.di;

import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import app.events.EventService;
import app.network.HeaderFactory;
import nl.fd.data.authentication.AccessTokenAuthenticator;

/**
 * Supplies the AccessTokenAuthenticator whose provider ApiHttpClientFactory and
 * ServiceHttpClientFactory accept.
 */
public final class AccessTokenAuthenticatorFactory implements ue.a_2<AccessTokenAuthenticator> {
    private final AppModule module;
    private final ue.a_2<TokenStore> repositoryProvider;
    /**
     * Pairing of fields and types: tokenApiProvider yields the AuthRepository, tokenStoreProvider
     * the FederatedAccessManager, and profileProvider the HeaderFactory.
     */
    private final ue.a_2<AuthRepository> tokenApiProvider;
    private final ue.a_2<EventService> settingsProvider;
    private final ue.a_2<FederatedAccessManager> tokenStoreProvider;
    private final ue.a_2<HeaderFactory> profileProvider;

    public AccessTokenAuthenticatorFactory(AppModule module, ue.a_2<TokenStore> repositoryProvider, ue.a_2<AuthRepository> tokenApiProvider, ue.a_2<EventService> settingsProvider, ue.a_2<FederatedAccessManager> tokenStoreProvider, ue.a_2<HeaderFactory> profileProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.tokenApiProvider = tokenApiProvider;
        this.settingsProvider = settingsProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.profileProvider = profileProvider;
    }

    public static AccessTokenAuthenticatorFactory create(AppModule module, ue.a_2<TokenStore> repositoryProvider, ue.a_2<AuthRepository> tokenApiProvider, ue.a_2<EventService> settingsProvider, ue.a_2<FederatedAccessManager> tokenStoreProvider, ue.a_2<HeaderFactory> profileProvider) {
        return new AccessTokenAuthenticatorFactory(module, repositoryProvider, tokenApiProvider, settingsProvider, tokenStoreProvider, profileProvider);
    }

    /**
     * Module argument order is TokenStore, AuthRepository, EventService, FederatedAccessManager,
     * HeaderFactory.
     */
    public static AccessTokenAuthenticator provideAccessTokenAuthenticator(AppModule module, TokenStore tokenRepository, AuthRepository tokenApi, EventService settingsService, FederatedAccessManager accessTokenProvider, HeaderFactory userProfile) {
        return vd.b_2.d(module.provideAccessTokenAuthenticator(tokenRepository, tokenApi, settingsService, accessTokenProvider, userProfile));
    }

    /**
     * All five providers are resolved on every call, in the module's parameter order.
     */
    @Override
    public AccessTokenAuthenticator get() {
        return provideAccessTokenAuthenticator(this.module, this.repositoryProvider.get(), this.tokenApiProvider.get(), this.settingsProvider.get(), this.tokenStoreProvider.get(), this.profileProvider.get());
    }
}
