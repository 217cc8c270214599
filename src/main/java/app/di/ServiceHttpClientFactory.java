/*
 * Produces the OkHttpClient that AppModule.provideSyncClient builds from a base OkHttpClient, a
 * HeaderInterceptor and an AccessTokenAuthenticator. get() resolves the three providers and
 * forwards to the static provideServiceHttpClient, which a caller with resolved values can use
 * directly.
 */
package app.di;

import nl.fd.data.authentication.AccessTokenAuthenticator;

import app.network.HeaderInterceptor;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceHttpClientFactory implements Provider<OkHttpClient> {
    private final AppModule module;
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<HeaderInterceptor> sessionProvider;
    private final Provider<AccessTokenAuthenticator> authenticatorProvider;

    public ServiceHttpClientFactory(AppModule module, Provider<OkHttpClient> httpClientProvider, Provider<HeaderInterceptor> sessionProvider, Provider<AccessTokenAuthenticator> authenticatorProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.sessionProvider = sessionProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public static ServiceHttpClientFactory create(AppModule module, Provider<OkHttpClient> httpClientProvider, Provider<HeaderInterceptor> sessionProvider, Provider<AccessTokenAuthenticator> authenticatorProvider) {
        return new ServiceHttpClientFactory(module, httpClientProvider, sessionProvider, authenticatorProvider);
    }

    public static OkHttpClient provideServiceHttpClient(AppModule module, OkHttpClient okHttpClient, HeaderInterceptor sessionManager, AccessTokenAuthenticator authenticator) {
        // Calls provideSyncClient, not the provideAuthenticatedClient that ApiHttpClientFactory
        // uses, even though the inputs match in type and order. A null from the module throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideSyncClient(okHttpClient, sessionManager, authenticator));
    }

    @Override
    public OkHttpClient get() {
        // The providers are resolved afresh on each call, and no client is kept.
        return provideServiceHttpClient(this.module, this.httpClientProvider.get(), this.sessionProvider.get(), this.authenticatorProvider.get());
    }
}
