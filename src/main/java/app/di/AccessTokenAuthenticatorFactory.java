/*
 * Builds an AccessTokenAuthenticator from five dependencies: a TokenStore, an AuthRepository, an
 * EventService, a FederatedAccessManager and a HeaderFactory. It passes them to
 * AppModule.provideAccessTokenAuthenticator. The instance route keeps a provider for each
 * dependency and resolves them all in get(). The static route takes objects that are already
 * built, for a caller that holds them. Both routes end in the same null check on the module's
 * result.
 */
package app.di;

import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import events.EventService;
import app.network.HeaderFactory;
import nl.fd.data.authentication.AccessTokenAuthenticator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccessTokenAuthenticatorFactory implements Provider<AccessTokenAuthenticator> {
    private final AppModule module;
    private final Provider<TokenStore> repositoryProvider;
    private final Provider<AuthRepository> tokenApiProvider;
    private final Provider<EventService> settingsProvider;
    private final Provider<FederatedAccessManager> tokenStoreProvider;
    private final Provider<HeaderFactory> profileProvider;

    public AccessTokenAuthenticatorFactory(AppModule module, Provider<TokenStore> repositoryProvider, Provider<AuthRepository> tokenApiProvider, Provider<EventService> settingsProvider, Provider<FederatedAccessManager> tokenStoreProvider, Provider<HeaderFactory> profileProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.tokenApiProvider = tokenApiProvider;
        this.settingsProvider = settingsProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.profileProvider = profileProvider;
    }

    public static AccessTokenAuthenticatorFactory create(AppModule module, Provider<TokenStore> repositoryProvider, Provider<AuthRepository> tokenApiProvider, Provider<EventService> settingsProvider, Provider<FederatedAccessManager> tokenStoreProvider, Provider<HeaderFactory> profileProvider) {
        return new AccessTokenAuthenticatorFactory(module, repositoryProvider, tokenApiProvider, settingsProvider, tokenStoreProvider, profileProvider);
    }

    /**
     * Forwards the arguments unchanged, in the order the module method declares them.
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so this
     * never hands back null.
     */
    public static AccessTokenAuthenticator provideAccessTokenAuthenticator(AppModule module, TokenStore tokenRepository, AuthRepository tokenApi, EventService settingsService, FederatedAccessManager accessTokenProvider, HeaderFactory userProfile) {
        return Preconditions.checkNotNullFromProvides(module.provideAccessTokenAuthenticator(tokenRepository, tokenApi, settingsService, accessTokenProvider, userProfile));
    }

    @Override
    public AccessTokenAuthenticator get() {
        // Every call resolves all five providers in field order before delegating. Whether that
        // yields new or shared objects depends on how each provider was bound.
        return provideAccessTokenAuthenticator(this.module, this.repositoryProvider.get(), this.tokenApiProvider.get(), this.settingsProvider.get(), this.tokenStoreProvider.get(), this.profileProvider.get());
    }
}
