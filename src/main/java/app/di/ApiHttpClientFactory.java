package app.di;

import nl.fd.data.authentication.AccessTokenAuthenticator;

import okhttp3.OkHttpClient;

import app.network.HeaderInterceptor;

/**
 * Builds an authenticated OkHttpClient through AppModule.provideAuthenticatedClient from a base
 * client, the HeaderInterceptor and the AccessTokenAuthenticator.
 */
public final class ApiHttpClientFactory implements ue.a_2<OkHttpClient> {
    private final AppModule module;
    private final ue.a_2<OkHttpClient> okHttpClientProvider;
    private final ue.a_2<HeaderInterceptor> sessionProvider;
    private final ue.a_2<AccessTokenAuthenticator> authenticatorProvider;

    public ApiHttpClientFactory(AppModule module, ue.a_2<OkHttpClient> okHttpClientProvider, ue.a_2<HeaderInterceptor> sessionProvider, ue.a_2<AccessTokenAuthenticator> authenticatorProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.sessionProvider = sessionProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public static ApiHttpClientFactory create(AppModule module, ue.a_2<OkHttpClient> okHttpClientProvider, ue.a_2<HeaderInterceptor> sessionProvider, ue.a_2<AccessTokenAuthenticator> authenticatorProvider) {
        return new ApiHttpClientFactory(module, okHttpClientProvider, sessionProvider, authenticatorProvider);
    }

    /**
     * The module takes the base client first, then the interceptor, then the authenticator.
     */
    public static OkHttpClient provideApiHttpClient(AppModule module, OkHttpClient okHttpClient, HeaderInterceptor sessionManager, AccessTokenAuthenticator authenticator) {
        return vd.b_2.d(module.provideAuthenticatedClient(okHttpClient, sessionManager, authenticator));
    }

    /**
     * All three providers are resolved left to right on every call, because no client is held
     * here.
     */
    @Override
    public OkHttpClient get() {
        return provideApiHttpClient(this.module, this.okHttpClientProvider.get(), this.sessionProvider.get(), this.authenticatorProvider.get());
    }
}
