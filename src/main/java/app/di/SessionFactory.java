package app.di;

import app.network.HeaderFactory;
import app.network.HeaderInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the HeaderInterceptor that both authenticated OkHttpClient factories accept, built from
 * a HeaderFactory.
 */
public final class SessionFactory implements Provider<HeaderInterceptor> {
    private final AppModule module;
    private final Provider<HeaderFactory> profileProvider;

    public SessionFactory(AppModule module, Provider<HeaderFactory> profileProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
    }

    public static SessionFactory create(AppModule module, Provider<HeaderFactory> profileProvider) {
        return new SessionFactory(module, profileProvider);
    }

    public static HeaderInterceptor provideSession(AppModule module, HeaderFactory userProfile) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(userProfile));
    }

    /**
     * Resolves the HeaderFactory provider on every call.
     */
    @Override
    public HeaderInterceptor get() {
        return provideSession(this.module, this.profileProvider.get());
    }
}
