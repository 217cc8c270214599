package app.di;

import nl.fd.newspaperreader.api.NewspaperServiceApiClient;

import okhttp3.OkHttpClient;

/**
 * Supplies the NewspaperServiceApiClient that AppModule.provideNewspaperApi builds on the
 * OkHttpClient from httpClientProvider.
 */
public final class NewspaperApiClientFactory implements ue.a_2<NewspaperServiceApiClient> {
    private final AppModule module;
    private final ue.a_2<OkHttpClient> httpClientProvider;

    public NewspaperApiClientFactory(AppModule module, ue.a_2<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    public static NewspaperApiClientFactory create(AppModule module, ue.a_2<OkHttpClient> httpClientProvider) {
        return new NewspaperApiClientFactory(module, httpClientProvider);
    }

    public static NewspaperServiceApiClient provideNewspaperApiClient(AppModule module, OkHttpClient httpClient) {
        return vd.b_2.d(module.provideNewspaperApi(httpClient));
    }

    /**
     * Resolves the client provider on every call, so which OkHttpClient is used depends on the
     * provider passed in.
     */
    @Override
    public NewspaperServiceApiClient get() {
        return provideNewspaperApiClient(this.module, this.httpClientProvider.get());
    }
}
