/*
 * Builds the DefaultObserver by gathering six dependencies from providers and passing them to
 * AppModule.provideAppForegroundObserver, whose name differs from the bound type. The constructor
 * and create only store the providers, and nothing is resolved until get(). get() fetches each
 * dependency afresh and forwards them through the static provideDefaultObserver, where a null
 * result from the module raises NullPointerException.
 */
package app.di;

import android.content.Context;

import app.auth.UserInfoRepository;
import app.auth.UserPreferences;
import app.analytics.SessionApi;
import app.glide.ScopeHolder;
import lifecycle.DefaultObserver;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the DefaultObserver that AppModule.provideAppForegroundObserver builds.
 */
public final class DefaultObserverFactory implements Provider<DefaultObserver> {
    private final AppModule module;
    /**
     * Pairing of fields and types: catalogProvider yields the ScopeHolder, serviceProvider the
     * AnalyticsService, stateProvider the UserPreferences, cacheProvider the UserInfoRepository,
     * and readingListProvider the SessionApi.
     */
    private final Provider<ScopeHolder> catalogProvider;
    /**
     * The Context provider is resolved second in get(), matching the appContext parameter of
     * provideDefaultObserver.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsService> serviceProvider;
    private final Provider<UserPreferences> stateProvider;
    private final Provider<UserInfoRepository> cacheProvider;
    private final Provider<SessionApi> readingListProvider;

    /**
     * The parameter order, ScopeHolder, Context, AnalyticsService, UserPreferences,
     * UserInfoRepository, SessionApi, is the same in create, provideDefaultObserver and the module
     * call. All six types differ, so a swapped argument fails to compile rather than binding the
     * wrong value.
     */
    public DefaultObserverFactory(AppModule module, Provider<ScopeHolder> catalogProvider, Provider<Context> contextProvider, Provider<AnalyticsService> serviceProvider, Provider<UserPreferences> stateProvider, Provider<UserInfoRepository> cacheProvider, Provider<SessionApi> readingListProvider) {
        this.module = module;
        this.catalogProvider = catalogProvider;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.stateProvider = stateProvider;
        this.cacheProvider = cacheProvider;
        this.readingListProvider = readingListProvider;
    }

    public static DefaultObserverFactory create(AppModule module, Provider<ScopeHolder> catalogProvider, Provider<Context> contextProvider, Provider<AnalyticsService> serviceProvider, Provider<UserPreferences> stateProvider, Provider<UserInfoRepository> cacheProvider, Provider<SessionApi> readingListProvider) {
        return new DefaultObserverFactory(module, catalogProvider, contextProvider, serviceProvider, stateProvider, cacheProvider, readingListProvider);
    }

    /**
     * Forwards the arguments unchanged to the module, so search for the module method by the name
     * provideAppForegroundObserver, not provideDefaultObserver.
     */
    public static DefaultObserver provideDefaultObserver(AppModule module, ScopeHolder imageCatalog, Context appContext, AnalyticsService dataService, UserPreferences userState, UserInfoRepository userCache, SessionApi readingList) {
        return Preconditions.checkNotNullFromProvides(module.provideAppForegroundObserver(imageCatalog, appContext, dataService, userState, userCache, readingList));
    }

    /**
     * All six providers are resolved on every call, in the module's parameter order, and an
     * exception from any of them propagates out of get().
     */
    @Override
    public DefaultObserver get() {
        return provideDefaultObserver(this.module, this.catalogProvider.get(), this.contextProvider.get(), this.serviceProvider.get(), this.stateProvider.get(), this.cacheProvider.get(), this.readingListProvider.get());
    }
}
