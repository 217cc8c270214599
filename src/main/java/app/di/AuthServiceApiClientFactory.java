/*
 * Creates an AuthServiceApiClient by passing an OkHttpClient to AppModule.provideAuthApi. The
 * instance get() resolves the client provider on every call, and the static method does the same
 * work for a caller that already holds the client. Both throw NullPointerException when the module
 * returns null.
 */
package app.di;

import nl.fd.data.api.AuthServiceApiClient;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthServiceApiClientFactory implements Provider<AuthServiceApiClient> {
    private final AppModule module;
    private final Provider<OkHttpClient> httpClientProvider;

    public AuthServiceApiClientFactory(AppModule module, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    public static AuthServiceApiClientFactory create(AppModule module, Provider<OkHttpClient> httpClientProvider) {
        return new AuthServiceApiClientFactory(module, httpClientProvider);
    }

    public static AuthServiceApiClient provideAuthServiceApiClient(AppModule module, OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthApi(httpClient));
    }

    @Override
    public AuthServiceApiClient get() {
        return provideAuthServiceApiClient(this.module, this.httpClientProvider.get());
    }
}
