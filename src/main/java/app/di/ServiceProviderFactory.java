/*
 * Supplies a ServiceProvider, as a Dagger-style provider, by passing an AppServices obtained from
 * another provider into AppModule, with the static build shared by get().
 */
package app.di;

import nl.fd.data.service.AppServices;

import provider.ServiceProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() fetches AppServices from the provider and builds through
 * AppModule.provideServiceProvider. This class keeps no instance between calls.
 */
public final class ServiceProviderFactory implements Provider<ServiceProvider> {
  private final AppModule module;

  private final Provider<AppServices> provider;

  public ServiceProviderFactory(AppModule module, Provider<AppServices> provider) {
    this.module = module;
    this.provider = provider;
  }


  /**
   * Callable without a factory instance; a null returned by the module makes
   * checkNotNullFromProvides throw instead of passing null on.
   */
  public static ServiceProvider provideServiceProvider(AppModule instance, AppServices service) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceProvider(service));
  }

  @Override
  public ServiceProvider get() {
    return provideServiceProvider(module, provider.get());
  }

  /**
   * Same result as the constructor.
   */
  public static ServiceProviderFactory create(AppModule module, Provider<AppServices> provider) {

    return new ServiceProviderFactory(module, provider);
  }
}
