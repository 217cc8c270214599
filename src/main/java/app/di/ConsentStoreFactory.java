package app.di;

import android.content.ContentResolver;

import app.analytics.NewsApi;
import app.auth.UserPreferences;
import app.network.PageReadTimer;

/**
 * Supplies the PageReadTimer that AppModule.provideMediaStore builds.
 */
public final class ConsentStoreFactory implements ue.a_2<PageReadTimer> {
    private final AppModule module;
    private final ue.a_2<NewsApi> stateProvider;
    private final ue.a_2<ContentResolver> resolverProvider;
    private final ue.a_2<UserPreferences> cacheProvider;

    public ConsentStoreFactory(AppModule module, ue.a_2<NewsApi> stateProvider, ue.a_2<ContentResolver> resolverProvider, ue.a_2<UserPreferences> cacheProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
        this.resolverProvider = resolverProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ConsentStoreFactory create(AppModule module, ue.a_2<NewsApi> stateProvider, ue.a_2<ContentResolver> resolverProvider, ue.a_2<UserPreferences> cacheProvider) {
        return new ConsentStoreFactory(module, stateProvider, resolverProvider, cacheProvider);
    }

    /**
     * The NewsApi arrives as ud.a_2<NewsApi> rather than as a resolved instance, and the module
     * receives it in that form.
     */
    public static PageReadTimer provideConsentStore(AppModule module, ud.a_2<NewsApi> stateService, ContentResolver resolver, UserPreferences userCache) {
        return vd.b_2.d(module.provideMediaStore(stateService, resolver, userCache));
    }

    /**
     * stateProvider goes through vd.a_2.a and is never resolved by get() itself, while the other
     * two providers are resolved on every call.
     */
    @Override
    public PageReadTimer get() {
        return provideConsentStore(this.module, vd.a_2.a(this.stateProvider), this.resolverProvider.get(), this.cacheProvider.get());
    }
}
