package app.di;

import app.auth3.TokenStore;
import app.network.HeaderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a HeaderFactory that AppModule.provideTokenStore derives from the TokenStore.
 */
public final class UserProfileFactory implements Provider<HeaderFactory> {
    private final AppModule module;
    private final Provider<TokenStore> repositoryProvider;

    public UserProfileFactory(AppModule module, Provider<TokenStore> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static UserProfileFactory create(AppModule module, Provider<TokenStore> repositoryProvider) {
        return new UserProfileFactory(module, repositoryProvider);
    }

    public static HeaderFactory provideUserProfile(AppModule module, TokenStore tokenRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideTokenStore(tokenRepository));
    }

    /**
     * Resolves the TokenStore provider on every call before it calls the module.
     */
    @Override
    public HeaderFactory get() {
        return provideUserProfile(this.module, this.repositoryProvider.get());
    }
}
