package app.di;

import app.network.ApiClients;
import nl.fd.data.api.FdAppServiceApiClient;
import nl.fd.data.api.FdAppServiceClient;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.newspaperreader.api.NewspaperServiceApiClient;
import nl.fd.personalization.api.PersonalizationServiceApiClient;

/**
 * Gathers five service clients into one ApiClients through AppModule.provideApiClients.
 */
public final class ApiBindingsFactory implements ue.a_2<ApiClients> {
    private final AppModule module;
    private final ue.a_2<FdWebApiClient> webClientProvider;
    /**
     * FdAppServiceApiClient and FdAppServiceClient are distinct types: appServiceClientProvider
     * yields the first and appServiceProvider the second.
     */
    private final ue.a_2<FdAppServiceApiClient> appServiceClientProvider;
    private final ue.a_2<FdAppServiceClient> appServiceProvider;
    private final ue.a_2<NewspaperServiceApiClient> newspaperProvider;
    private final ue.a_2<PersonalizationServiceApiClient> personalizationProvider;

    public ApiBindingsFactory(AppModule module, ue.a_2<FdWebApiClient> webClientProvider, ue.a_2<FdAppServiceApiClient> appServiceClientProvider, ue.a_2<FdAppServiceClient> appServiceProvider, ue.a_2<NewspaperServiceApiClient> newspaperProvider, ue.a_2<PersonalizationServiceApiClient> personalizationProvider) {
        this.module = module;
        this.webClientProvider = webClientProvider;
        this.appServiceClientProvider = appServiceClientProvider;
        this.appServiceProvider = appServiceProvider;
        this.newspaperProvider = newspaperProvider;
        this.personalizationProvider = personalizationProvider;
    }

    public static ApiBindingsFactory create(AppModule module, ue.a_2<FdWebApiClient> webClientProvider, ue.a_2<FdAppServiceApiClient> appServiceClientProvider, ue.a_2<FdAppServiceClient> appServiceProvider, ue.a_2<NewspaperServiceApiClient> newspaperProvider, ue.a_2<PersonalizationServiceApiClient> personalizationProvider) {
        return new ApiBindingsFactory(module, webClientProvider, appServiceClientProvider, appServiceProvider, newspaperProvider, personalizationProvider);
    }

    /**
     * Module argument order is web client, app-service API client, app-service client, newspaper
     * client, personalization client.
     */
    public static ApiClients provideApiBindings(AppModule module, FdWebApiClient webClientBinding, FdAppServiceApiClient appServiceClientBinding, FdAppServiceClient appServiceBinding, NewspaperServiceApiClient newspaperServiceApiBinding, PersonalizationServiceApiClient personalizationServiceApiClient) {
        return vd.b_2.d(module.provideApiClients(webClientBinding, appServiceClientBinding, appServiceBinding, newspaperServiceApiBinding, personalizationServiceApiClient));
    }

    /**
     * All five client providers are resolved on every call.
     */
    @Override
    public ApiClients get() {
        return provideApiBindings(this.module, this.webClientProvider.get(), this.appServiceClientProvider.get(), this.appServiceProvider.get(), this.newspaperProvider.get(), this.personalizationProvider.get());
    }
}
