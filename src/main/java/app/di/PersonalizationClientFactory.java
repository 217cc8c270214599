/*
 * Produces a PersonalizationServiceApiClient: get() resolves an OkHttpClient and passes it, with
 * the module, to providePersonalizationClient, which calls AppModule.providePersonalizationApi.
 */
package app.di;

import nl.fd.personalization.api.PersonalizationServiceApiClient;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonalizationClientFactory implements Provider<PersonalizationServiceApiClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public PersonalizationClientFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public PersonalizationServiceApiClient get() {
    // The OkHttpClient is fetched on each call. Whether it is shared between clients depends on
    // the provider passed in.
    return providePersonalizationClient(module, clientProvider.get());
  }

  public static PersonalizationClientFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new PersonalizationClientFactory(module, clientProvider);
  }

  public static PersonalizationServiceApiClient providePersonalizationClient(AppModule instance,
      OkHttpClient client) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalizationApi(client));
  }
}
