/*
 * Provides TokenStore: get resolves AppServices and Gson from their providers and has
 * AppModule.provideTokenStore build the store, rejecting a null result.
 */
package app.di;

import com.google.gson.Gson;

import app.auth3.TokenStore;
import nl.fd.data.service.AppServices;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the TokenStore that AppModule.provideTokenStore builds from AppServices and Gson,
 * and several factories here accept a TokenStore provider.
 */
public final class TokenStoreFactory implements Provider<TokenStore> {
    private final AppModule module;
    private final Provider<AppServices> serviceProvider;
    private final Provider<Gson> gsonProvider;

    public TokenStoreFactory(AppModule module, Provider<AppServices> serviceProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.gsonProvider = gsonProvider;
    }

    public static TokenStoreFactory create(AppModule module, Provider<AppServices> serviceProvider, Provider<Gson> gsonProvider) {
        return new TokenStoreFactory(module, serviceProvider, gsonProvider);
    }

    public static TokenStore provideTokenStore(AppModule module, AppServices appServices, Gson gson) {
        // AppServices goes first and Gson second, the order in which the module call takes them.
        return Preconditions.checkNotNullFromProvides(module.provideTokenStore(appServices, gson));
    }

    @Override
    public TokenStore get() {
        // Both providers are asked on every call and no TokenStore is kept here, so sharing one
        // store depends on the providers or the module.
        return provideTokenStore(this.module, this.serviceProvider.get(), this.gsonProvider.get());
    }
}
