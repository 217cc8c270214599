/*
 * Turns AppModule.provideHeaderFactory into a Provider of HeaderFactory. get() resolves a
 * TokenStore and passes it to the static provideHeaderFactory, which throws NullPointerException
 * on a null module result.
 */
package app.di;

import app.auth3.TokenStore;
import app.network.HeaderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a HeaderFactory that AppModule.provideHeaderFactory derives from the TokenStore.
 */
public final class HeaderFactoryFactory implements Provider<HeaderFactory> {
    private final AppModule module;
    /**
     * Despite the name repositoryProvider, this field yields the TokenStore that is passed to the
     * module.
     */
    private final Provider<TokenStore> repositoryProvider;

    public HeaderFactoryFactory(AppModule module, Provider<TokenStore> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static HeaderFactoryFactory create(AppModule module, Provider<TokenStore> repositoryProvider) {
        return new HeaderFactoryFactory(module, repositoryProvider);
    }

    /**
     * Callers that already hold a TokenStore can use this directly; it adds only the null check.
     */
    public static HeaderFactory provideHeaderFactory(AppModule module, TokenStore tokenRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideHeaderFactory(tokenRepository));
    }

    /**
     * Resolves the TokenStore provider on every call before it calls the module.
     */
    @Override
    public HeaderFactory get() {
        return provideHeaderFactory(this.module, this.repositoryProvider.get());
    }
}
