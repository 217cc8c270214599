/*
 * Builds a SessionApi for Dagger: get pulls one value from each of six providers and passes them,
 * with the module, to the static provideSessionApi, which calls AppModule.provideSessionApi and
 * rejects a null result. The static create and provideSessionApi let a component build the factory
 * or call the module without going through get.
 */
package app.di;

import app.auth3.TokenStore;
import app.analytics.SessionApi;
import app.auth.UserInfoRepository;
import events.EventService;
import nl.fd.data.api.FdAppServiceApiClient;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.service.AnalyticsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SessionApi that AppModule.provideSessionApi builds from two API clients, events,
 * tokens, analytics and the user info repository.
 */
public final class SessionApiFactory implements Provider<SessionApi> {
    private final AppModule module;
    private final Provider<FdAppServiceApiClient> appServiceClientProvider;
    private final Provider<FdWebApiClient> webApiClientProvider;
    /**
     * Field names do not follow their types: settingsProvider yields the EventService,
     * repositoryProvider the TokenStore, storeProvider the AnalyticsService and cacheProvider the
     * UserInfoRepository, so keep this pairing when editing get.
     */
    private final Provider<EventService> settingsProvider;
    private final Provider<TokenStore> repositoryProvider;
    private final Provider<AnalyticsService> storeProvider;
    private final Provider<UserInfoRepository> cacheProvider;

    public SessionApiFactory(AppModule module, Provider<FdAppServiceApiClient> appServiceClientProvider, Provider<FdWebApiClient> webApiClientProvider, Provider<EventService> settingsProvider, Provider<TokenStore> repositoryProvider, Provider<AnalyticsService> storeProvider, Provider<UserInfoRepository> cacheProvider) {
        this.module = module;
        this.appServiceClientProvider = appServiceClientProvider;
        this.webApiClientProvider = webApiClientProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
    }

    public static SessionApiFactory create(AppModule module, Provider<FdAppServiceApiClient> appServiceClientProvider, Provider<FdWebApiClient> webApiClientProvider, Provider<EventService> settingsProvider, Provider<TokenStore> repositoryProvider, Provider<AnalyticsService> storeProvider, Provider<UserInfoRepository> cacheProvider) {
        return new SessionApiFactory(module, appServiceClientProvider, webApiClientProvider, settingsProvider, repositoryProvider, storeProvider, cacheProvider);
    }

    /**
     * Arguments go to provideSessionApi in this exact order: app-service client, web client,
     * events, tokens, analytics, user info.
     */
    public static SessionApi provideSessionApi(AppModule module, FdAppServiceApiClient appServiceApiClient, FdWebApiClient webApiClient, EventService settingsService, TokenStore tokenRepository, AnalyticsService dataService, UserInfoRepository userCache) {
        // A null from the module becomes a NullPointerException from Dagger's check, so callers
        // never receive null.
        return Preconditions.checkNotNullFromProvides(module.provideSessionApi(appServiceApiClient, webApiClient, settingsService, tokenRepository, dataService, userCache));
    }

    @Override
    public SessionApi get() {
        // All six providers are asked in argument order on every call, and no SessionApi is kept
        // here, so each get calls the module again unless a provider or the module reuses objects.
        return provideSessionApi(this.module, this.appServiceClientProvider.get(), this.webApiClientProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.storeProvider.get(), this.cacheProvider.get());
    }
}
