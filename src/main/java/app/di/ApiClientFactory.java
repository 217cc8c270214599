package app.di;

import com.google.gson.Gson;

import app.auth3.TokenStore;
import nl.fd.data.service.AppServices;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the TokenStore that AppModule.provideTokenProvider builds from AppServices and Gson,
 * and several factories here accept a TokenStore provider.
 */
public final class ApiClientFactory implements Provider<TokenStore> {
    private final AppModule module;
    private final Provider<AppServices> serviceProvider;
    private final Provider<Gson> gsonProvider;

    public ApiClientFactory(AppModule module, Provider<AppServices> serviceProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ApiClientFactory create(AppModule module, Provider<AppServices> serviceProvider, Provider<Gson> gsonProvider) {
        return new ApiClientFactory(module, serviceProvider, gsonProvider);
    }

    public static TokenStore provideApiClient(AppModule module, AppServices appServices, Gson gson) {
        return Preconditions.checkNotNullFromProvides(module.provideTokenProvider(appServices, gson));
    }

    /**
     * Resolves AppServices first and then Gson on every call.
     */
    @Override
    public TokenStore get() {
        return provideApiClient(this.module, this.serviceProvider.get(), this.gsonProvider.get());
    }
}
