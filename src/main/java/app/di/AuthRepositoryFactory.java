/*
 * Builds an AuthRepository from an AuthServiceApiClient, a TokenRefreshApiClient and a
 * ConnectivityChecker by way of AppModule.provideTokenRefresher. get() resolves the three
 * providers in that order and passes them to the static provideAuthRepository. A caller with
 * ready-made arguments can call that method directly, and it throws if the module returns null.
 */
package app.di;

import app.analytics.ConnectivityChecker;
import app.auth3.AuthRepository;
import nl.fd.data.api.AuthServiceApiClient;
import nl.fd.data.api.TokenRefreshApiClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthRepositoryFactory implements Provider<AuthRepository> {
    private final AppModule module;
    private final Provider<AuthServiceApiClient> authApiProvider;
    private final Provider<TokenRefreshApiClient> refreshApiProvider;
    /**
     * Supplies the ConnectivityChecker that the module receives as its third argument.
     */
    private final Provider<ConnectivityChecker> configProvider;

    public AuthRepositoryFactory(AppModule module, Provider<AuthServiceApiClient> authApiProvider, Provider<TokenRefreshApiClient> refreshApiProvider, Provider<ConnectivityChecker> configProvider) {
        this.module = module;
        this.authApiProvider = authApiProvider;
        this.refreshApiProvider = refreshApiProvider;
        this.configProvider = configProvider;
    }

    public static AuthRepositoryFactory create(AppModule module, Provider<AuthServiceApiClient> authApiProvider, Provider<TokenRefreshApiClient> refreshApiProvider, Provider<ConnectivityChecker> configProvider) {
        return new AuthRepositoryFactory(module, authApiProvider, refreshApiProvider, configProvider);
    }

    public static AuthRepository provideAuthRepository(AppModule module, AuthServiceApiClient authApi, TokenRefreshApiClient refreshApi, ConnectivityChecker configProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideTokenRefresher(authApi, refreshApi, configProvider));
    }

    @Override
    public AuthRepository get() {
        // Nothing is cached, so each call returns whatever provideTokenRefresher produces for
        // freshly resolved inputs.
        return provideAuthRepository(this.module, this.authApiProvider.get(), this.refreshApiProvider.get(), this.configProvider.get());
    }
}
