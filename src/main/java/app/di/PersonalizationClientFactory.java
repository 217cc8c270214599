package app.di;

import nl.fd.personalization.api.PersonalizationServiceApiClient;
import okhttp3.OkHttpClient;

/**
 * Builds the personalization client through AppModule.providePersonalizationApi from an
 * OkHttpClient provider, like the other API client factories in this package.
 */
public final class PersonalizationClientFactory implements ue.a_2<PersonalizationServiceApiClient> {
  private final AppModule module;

  private final ue.a_2<OkHttpClient> clientProvider;

  public PersonalizationClientFactory(AppModule module, ue.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Makes one OkHttpClient lookup per call. Whether that client is shared is up to its provider.
   */
  @Override
  public PersonalizationServiceApiClient get() {
    return providePersonalizationClient(module, clientProvider.get());
  }

  public static PersonalizationClientFactory create(AppModule module,
      ue.a_2<OkHttpClient> clientProvider) {
    return new PersonalizationClientFactory(module, clientProvider);
  }

  public static PersonalizationServiceApiClient providePersonalizationClient(AppModule instance,
      OkHttpClient client) {
    return vd.b_2.d(instance.providePersonalizationApi(client));
  }
}
