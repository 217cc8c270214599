package app.di;

import app.network.HeaderFactory;
import app.network.HeaderInterceptor;

/**
 * Supplies the HeaderInterceptor that both authenticated OkHttpClient factories accept, built from
 * a HeaderFactory.
 */
public final class SessionFactory implements ue.a_2<HeaderInterceptor> {
    private final AppModule module;
    private final ue.a_2<HeaderFactory> profileProvider;

    public SessionFactory(AppModule module, ue.a_2<HeaderFactory> profileProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
    }

    public static SessionFactory create(AppModule module, ue.a_2<HeaderFactory> profileProvider) {
        return new SessionFactory(module, profileProvider);
    }

    public static HeaderInterceptor provideSession(AppModule module, HeaderFactory userProfile) {
        return vd.b_2.d(module.provideAuthInterceptor(userProfile));
    }

    /**
     * Resolves the HeaderFactory provider on every call.
     */
    @Override
    public HeaderInterceptor get() {
        return provideSession(this.module, this.profileProvider.get());
    }
}
