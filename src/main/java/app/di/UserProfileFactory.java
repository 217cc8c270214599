package app.di;

import app.auth3.TokenStore;
import app.network.HeaderFactory;

/**
 * Supplies a HeaderFactory that AppModule.provideTokenStore derives from the TokenStore.
 */
public final class UserProfileFactory implements ue.a_2<HeaderFactory> {
    private final AppModule module;
    private final ue.a_2<TokenStore> repositoryProvider;

    public UserProfileFactory(AppModule module, ue.a_2<TokenStore> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static UserProfileFactory create(AppModule module, ue.a_2<TokenStore> repositoryProvider) {
        return new UserProfileFactory(module, repositoryProvider);
    }

    public static HeaderFactory provideUserProfile(AppModule module, TokenStore tokenRepository) {
        return vd.b_2.d(module.provideTokenStore(tokenRepository));
    }

    /**
     * Resolves the TokenStore provider on every call before it calls the module.
     */
    @Override
    public HeaderFactory get() {
        return provideUserProfile(this.module, this.repositoryProvider.get());
    }
}
