package app.di;

import nl.fd.data.authentication.AccessTokenAuthenticator;

import app.network.HeaderInterceptor;

import okhttp3.OkHttpClient;

/**
 * Takes the same inputs as ApiHttpClientFactory but builds through AppModule.provideSyncClient,
 * and both yield an OkHttpClient.
 */
public final class ServiceHttpClientFactory implements ue.a_2<OkHttpClient> {
    private final AppModule module;
    private final ue.a_2<OkHttpClient> httpClientProvider;
    private final ue.a_2<HeaderInterceptor> sessionProvider;
    private final ue.a_2<AccessTokenAuthenticator> authenticatorProvider;

    public ServiceHttpClientFactory(AppModule module, ue.a_2<OkHttpClient> httpClientProvider, ue.a_2<HeaderInterceptor> sessionProvider, ue.a_2<AccessTokenAuthenticator> authenticatorProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.sessionProvider = sessionProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public static ServiceHttpClientFactory create(AppModule module, ue.a_2<OkHttpClient> httpClientProvider, ue.a_2<HeaderInterceptor> sessionProvider, ue.a_2<AccessTokenAuthenticator> authenticatorProvider) {
        return new ServiceHttpClientFactory(module, httpClientProvider, sessionProvider, authenticatorProvider);
    }

    /**
     * The base client comes first, then the interceptor, then the authenticator.
     */
    public static OkHttpClient provideServiceHttpClient(AppModule module, OkHttpClient okHttpClient, HeaderInterceptor sessionManager, AccessTokenAuthenticator authenticator) {
        return vd.b_2.d(module.provideSyncClient(okHttpClient, sessionManager, authenticator));
    }

    /**
     * All three providers are resolved on every call.
     */
    @Override
    public OkHttpClient get() {
        return provideServiceHttpClient(this.module, this.httpClientProvider.get(), this.sessionProvider.get(), this.authenticatorProvider.get());
    }
}
