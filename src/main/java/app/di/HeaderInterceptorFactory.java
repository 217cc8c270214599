/*
 * Provides a HeaderInterceptor by taking a HeaderFactory from the injected provider on each get()
 * and passing it to the module through the static provideHeaderInterceptor.
 */
package app.di;

import app.network.HeaderFactory;
import app.network.HeaderInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the HeaderInterceptor that both authenticated OkHttpClient factories accept, built from
 * a HeaderFactory.
 */
public final class HeaderInterceptorFactory implements Provider<HeaderInterceptor> {
    private final AppModule module;
    /**
     * Despite the name profileProvider, this field supplies the HeaderFactory, not a profile
     * object.
     */
    private final Provider<HeaderFactory> profileProvider;

    public HeaderInterceptorFactory(AppModule module, Provider<HeaderFactory> profileProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
    }

    public static HeaderInterceptorFactory create(AppModule module, Provider<HeaderFactory> profileProvider) {
        return new HeaderInterceptorFactory(module, profileProvider);
    }

    /**
     * Calls the module method provideAuthInterceptor, not one named after HeaderInterceptor. A
     * null return throws NullPointerException.
     */
    public static HeaderInterceptor provideHeaderInterceptor(AppModule module, HeaderFactory userProfile) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(userProfile));
    }

    /**
     * Resolves the HeaderFactory provider on every call.
     */
    @Override
    public HeaderInterceptor get() {
        return provideHeaderInterceptor(this.module, this.profileProvider.get());
    }
}
