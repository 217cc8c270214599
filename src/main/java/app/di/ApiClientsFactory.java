/*
 * Dagger provider that keeps five client providers and resolves them only in get, passing the
 * clients to the module's provideApiClients, whose non-null result becomes the ApiClients; create
 * and the constructor are equivalent.
 */
package app.di;

import app.network.ApiClients;
import nl.fd.data.api.FdAppServiceApiClient;
import nl.fd.data.api.FdAppServiceClient;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.newspaperreader.api.NewspaperServiceApiClient;
import nl.fd.personalization.api.PersonalizationServiceApiClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gathers five service clients into one ApiClients through AppModule.provideApiClients.
 */
public final class ApiClientsFactory implements Provider<ApiClients> {
    /**
     * The module whose provideApiClients builds the result; held, not called, until get.
     */
    private final AppModule module;
    private final Provider<FdWebApiClient> webClientProvider;
    /**
     * FdAppServiceApiClient and FdAppServiceClient are distinct types: appServiceClientProvider
     * yields the first and appServiceProvider the second.
     */
    private final Provider<FdAppServiceApiClient> appServiceClientProvider;
    private final Provider<FdAppServiceClient> appServiceProvider;
    private final Provider<NewspaperServiceApiClient> newspaperProvider;
    private final Provider<PersonalizationServiceApiClient> personalizationProvider;

    /**
     * Stores the providers without resolving them, so no client is built until the first get.
     */
    public ApiClientsFactory(AppModule module, Provider<FdWebApiClient> webClientProvider, Provider<FdAppServiceApiClient> appServiceClientProvider, Provider<FdAppServiceClient> appServiceProvider, Provider<NewspaperServiceApiClient> newspaperProvider, Provider<PersonalizationServiceApiClient> personalizationProvider) {
        this.module = module;
        this.webClientProvider = webClientProvider;
        this.appServiceClientProvider = appServiceClientProvider;
        this.appServiceProvider = appServiceProvider;
        this.newspaperProvider = newspaperProvider;
        this.personalizationProvider = personalizationProvider;
    }

    public static ApiClientsFactory create(AppModule module, Provider<FdWebApiClient> webClientProvider, Provider<FdAppServiceApiClient> appServiceClientProvider, Provider<FdAppServiceClient> appServiceProvider, Provider<NewspaperServiceApiClient> newspaperProvider, Provider<PersonalizationServiceApiClient> personalizationProvider) {
        return new ApiClientsFactory(module, webClientProvider, appServiceClientProvider, appServiceProvider, newspaperProvider, personalizationProvider);
    }

    /**
     * Module argument order is web client, app-service API client, app-service client, newspaper
     * client, personalization client.
     */
    public static ApiClients provideApiClients(AppModule module, FdWebApiClient webClientBinding, FdAppServiceApiClient appServiceClientBinding, FdAppServiceClient appServiceBinding, NewspaperServiceApiClient newspaperServiceApiBinding, PersonalizationServiceApiClient personalizationServiceApiClient) {
        // Since the five parameter types all differ, passing clients out of order fails to compile
        // rather than wiring the wrong one. checkNotNullFromProvides throws a NullPointerException
        // when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideApiClients(webClientBinding, appServiceClientBinding, appServiceBinding, newspaperServiceApiBinding, personalizationServiceApiClient));
    }

    /**
     * All five client providers are resolved on every call.
     */
    @Override
    public ApiClients get() {
        // Providers are resolved left to right, web client first; if one throws, the later ones
        // are never asked and no ApiClients is built.
        return provideApiClients(this.module, this.webClientProvider.get(), this.appServiceClientProvider.get(), this.appServiceProvider.get(), this.newspaperProvider.get(), this.personalizationProvider.get());
    }
}
