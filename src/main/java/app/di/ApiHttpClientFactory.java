/*
 * Produces the OkHttpClient that AppModule.provideAuthenticatedClient builds from a base
 * OkHttpClient, a HeaderInterceptor and an AccessTokenAuthenticator. get() resolves those three
 * providers and forwards to the static provideApiHttpClient, which rejects a null result from the
 * module.
 */
package app.di;

import nl.fd.data.authentication.AccessTokenAuthenticator;

import okhttp3.OkHttpClient;

import app.network.HeaderInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiHttpClientFactory implements Provider<OkHttpClient> {
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<HeaderInterceptor> sessionProvider;
    private final Provider<AccessTokenAuthenticator> authenticatorProvider;

    public ApiHttpClientFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<HeaderInterceptor> sessionProvider, Provider<AccessTokenAuthenticator> authenticatorProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.sessionProvider = sessionProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public static ApiHttpClientFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<HeaderInterceptor> sessionProvider, Provider<AccessTokenAuthenticator> authenticatorProvider) {
        return new ApiHttpClientFactory(module, okHttpClientProvider, sessionProvider, authenticatorProvider);
    }

    public static OkHttpClient provideApiHttpClient(AppModule module, OkHttpClient okHttpClient, HeaderInterceptor sessionManager, AccessTokenAuthenticator authenticator) {
        // The module method called is provideAuthenticatedClient. ServiceHttpClientFactory takes
        // the same three inputs but calls provideSyncClient, so the two build their OkHttpClient
        // values through different module methods.
        return Preconditions.checkNotNullFromProvides(module.provideAuthenticatedClient(okHttpClient, sessionManager, authenticator));
    }

    @Override
    public OkHttpClient get() {
        // Each call resolves the three providers and asks the module again, since nothing is
        // cached in this class.
        return provideApiHttpClient(this.module, this.okHttpClientProvider.get(), this.sessionProvider.get(), this.authenticatorProvider.get());
    }
}
