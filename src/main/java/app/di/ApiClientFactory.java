package app.di;

import com.google.gson.Gson;

import app.auth3.TokenStore;
import nl.fd.data.service.AppServices;

/**
 * Supplies the TokenStore that AppModule.provideTokenProvider builds from AppServices and Gson,
 * and several factories here accept a TokenStore provider.
 */
public final class ApiClientFactory implements ue.a_2<TokenStore> {
    private final AppModule module;
    private final ue.a_2<AppServices> serviceProvider;
    private final ue.a_2<Gson> gsonProvider;

    public ApiClientFactory(AppModule module, ue.a_2<AppServices> serviceProvider, ue.a_2<Gson> gsonProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ApiClientFactory create(AppModule module, ue.a_2<AppServices> serviceProvider, ue.a_2<Gson> gsonProvider) {
        return new ApiClientFactory(module, serviceProvider, gsonProvider);
    }

    public static TokenStore provideApiClient(AppModule module, AppServices appServices, Gson gson) {
        return vd.b_2.d(module.provideTokenProvider(appServices, gson));
    }

    /**
     * Resolves AppServices first and then Gson on every call.
     */
    @Override
    public TokenStore get() {
        return provideApiClient(this.module, this.serviceProvider.get(), this.gsonProvider.get());
    }
}
