package app.di;

import nl.fd.data.api.AuthServiceApiClient;

import okhttp3.OkHttpClient;

/**
 * Supplies the AuthServiceApiClient that AppModule.provideAuthApi builds on the OkHttpClient from
 * httpClientProvider.
 */
public final class AuthServiceApiClientFactory implements ue.a_2<AuthServiceApiClient> {
    private final AppModule module;
    private final ue.a_2<OkHttpClient> httpClientProvider;

    public AuthServiceApiClientFactory(AppModule module, ue.a_2<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    public static AuthServiceApiClientFactory create(AppModule module, ue.a_2<OkHttpClient> httpClientProvider) {
        return new AuthServiceApiClientFactory(module, httpClientProvider);
    }

    public static AuthServiceApiClient provideAuthServiceApiClient(AppModule module, OkHttpClient httpClient) {
        return vd.b_2.d(module.provideAuthApi(httpClient));
    }

    /**
     * Three factories here yield an OkHttpClient, so the provider passed in decides which client
     * is used.
     */
    @Override
    public AuthServiceApiClient get() {
        return provideAuthServiceApiClient(this.module, this.httpClientProvider.get());
    }
}
