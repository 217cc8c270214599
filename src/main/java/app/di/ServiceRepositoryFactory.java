package app.di;

import app.auth3.TokenStore;
import app.analytics.SessionApi;
import app.auth.UserInfoRepository;
import app.events.EventService;
import nl.fd.data.api.FdAppServiceApiClient;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.service.AnalyticsService;

/**
 * Supplies the SessionApi that AppModule.provideUserService builds from two API clients, events,
 * tokens, analytics and the user info repository.
 */
public final class ServiceRepositoryFactory implements ue.a_2<SessionApi> {
    private final AppModule module;
    private final ue.a_2<FdAppServiceApiClient> appServiceClientProvider;
    private final ue.a_2<FdWebApiClient> webApiClientProvider;
    /**
     * Pairing of fields and types: settingsProvider yields the EventService, repositoryProvider
     * the TokenStore, storeProvider the AnalyticsService, and cacheProvider the
     * UserInfoRepository.
     */
    private final ue.a_2<EventService> settingsProvider;
    private final ue.a_2<TokenStore> repositoryProvider;
    private final ue.a_2<AnalyticsService> storeProvider;
    private final ue.a_2<UserInfoRepository> cacheProvider;

    public ServiceRepositoryFactory(AppModule module, ue.a_2<FdAppServiceApiClient> appServiceClientProvider, ue.a_2<FdWebApiClient> webApiClientProvider, ue.a_2<EventService> settingsProvider, ue.a_2<TokenStore> repositoryProvider, ue.a_2<AnalyticsService> storeProvider, ue.a_2<UserInfoRepository> cacheProvider) {
        this.module = module;
        this.appServiceClientProvider = appServiceClientProvider;
        this.webApiClientProvider = webApiClientProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ServiceRepositoryFactory create(AppModule module, ue.a_2<FdAppServiceApiClient> appServiceClientProvider, ue.a_2<FdWebApiClient> webApiClientProvider, ue.a_2<EventService> settingsProvider, ue.a_2<TokenStore> repositoryProvider, ue.a_2<AnalyticsService> storeProvider, ue.a_2<UserInfoRepository> cacheProvider) {
        return new ServiceRepositoryFactory(module, appServiceClientProvider, webApiClientProvider, settingsProvider, repositoryProvider, storeProvider, cacheProvider);
    }

    /**
     * Arguments go to provideUserService in this exact order: app-service client, web client,
     * events, tokens, analytics, user info.
     */
    public static SessionApi provideServiceRepository(AppModule module, FdAppServiceApiClient appServiceApiClient, FdWebApiClient webApiClient, EventService settingsService, TokenStore tokenRepository, AnalyticsService dataService, UserInfoRepository userCache) {
        return vd.b_2.d(module.provideUserService(appServiceApiClient, webApiClient, settingsService, tokenRepository, dataService, userCache));
    }

    /**
     * All six providers are resolved in declaration order on every call, and then the static
     * method is used.
     */
    @Override
    public SessionApi get() {
        return provideServiceRepository(this.module, this.appServiceClientProvider.get(), this.webApiClientProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.storeProvider.get(), this.cacheProvider.get());
    }
}
