package app.di;

import android.content.ContentResolver;

import app.analytics.NewsApi;
import app.auth.UserPreferences;
import app.network.PageReadTimer;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.Lazy;
import javax.inject.Provider;

/**
 * Supplies the PageReadTimer that AppModule.providePageReadTimer builds.
 */
public final class PageReadTimerFactory implements Provider<PageReadTimer> {
    private final AppModule module;
    private final Provider<NewsApi> stateProvider;
    private final Provider<ContentResolver> resolverProvider;
    private final Provider<UserPreferences> cacheProvider;

    public PageReadTimerFactory(AppModule module, Provider<NewsApi> stateProvider, Provider<ContentResolver> resolverProvider, Provider<UserPreferences> cacheProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
        this.resolverProvider = resolverProvider;
        this.cacheProvider = cacheProvider;
    }

    public static PageReadTimerFactory create(AppModule module, Provider<NewsApi> stateProvider, Provider<ContentResolver> resolverProvider, Provider<UserPreferences> cacheProvider) {
        return new PageReadTimerFactory(module, stateProvider, resolverProvider, cacheProvider);
    }

    /**
     * The NewsApi arrives as Lazy<NewsApi> rather than as a resolved instance, and the module
     * receives it in that form.
     */
    public static PageReadTimer providePageReadTimer(AppModule module, Lazy<NewsApi> stateService, ContentResolver resolver, UserPreferences userCache) {
        return Preconditions.checkNotNullFromProvides(module.providePageReadTimer(stateService, resolver, userCache));
    }

    /**
     * stateProvider goes through DoubleCheck.lazy and is never resolved by get() itself, while the other
     * two providers are resolved on every call.
     */
    @Override
    public PageReadTimer get() {
        return providePageReadTimer(this.module, DoubleCheck.lazy(this.stateProvider), this.resolverProvider.get(), this.cacheProvider.get());
    }
}
