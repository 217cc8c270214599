package app.di;

import nl.fd.data.service.AppServices;

import provider.ServiceProvider;

/**
 * Each get() fetches AppServices from the provider and builds through
 * AppModule.provideServiceProvider. This class keeps no instance between calls.
 */
public final class ServiceBindingFactory implements ue.a_2<ServiceProvider> {
  private final AppModule module;

  private final ue.a_2<AppServices> provider;

  public ServiceBindingFactory(AppModule module, ue.a_2<AppServices> provider) {
    this.module = module;
    this.provider = provider;
  }


  public static ServiceProvider provideServiceBinding(AppModule instance, AppServices service) {
    return vd.b_2.d(instance.provideServiceProvider(service));
  }

  @Override
  public ServiceProvider get() {
    return provideServiceBinding(module, provider.get());
  }

  public static ServiceBindingFactory create(AppModule module, ue.a_2<AppServices> provider) {

    return new ServiceBindingFactory(module, provider);
  }
}
