/*
 * Supplies the base OkHttpClient from AppModule.provideOkHttpClient, which needs no other
 * dependencies. The module is asked again on every get(), and a null result makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.di;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientFactory implements Provider<OkHttpClient> {
    private final AppModule module;

    public HttpClientFactory(AppModule module) {
        this.module = module;
    }

    public static HttpClientFactory create(AppModule module) {
        return new HttpClientFactory(module);
    }

    public static OkHttpClient provideHttpClient(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return provideHttpClient(this.module);
    }
}
