/*
 * Creates a NewspaperServiceApiClient by handing an OkHttpClient to AppModule.provideNewspaperApi.
 * get() resolves the injected client provider on each call and forwards to the static
 * provideNewspaperApiClient, which a caller holding a client can use directly. A null from the
 * module raises NullPointerException instead of being returned.
 */
package app.di;

import nl.fd.newspaperreader.api.NewspaperServiceApiClient;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewspaperApiClientFactory implements Provider<NewspaperServiceApiClient> {
    private final AppModule module;
    private final Provider<OkHttpClient> httpClientProvider;

    public NewspaperApiClientFactory(AppModule module, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    public static NewspaperApiClientFactory create(AppModule module, Provider<OkHttpClient> httpClientProvider) {
        return new NewspaperApiClientFactory(module, httpClientProvider);
    }

    public static NewspaperServiceApiClient provideNewspaperApiClient(AppModule module, OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(module.provideNewspaperApi(httpClient));
    }

    @Override
    public NewspaperServiceApiClient get() {
        return provideNewspaperApiClient(this.module, this.httpClientProvider.get());
    }
}
