/*
 * Provides EventService: get fetches a ContentResolver from its provider and has
 * AppModule.provideEventService build the service from it; the constructor and create only store
 * the two references.
 */
package app.di;

import android.content.ContentResolver;
import events.EventService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds EventService through AppModule.provideEventService from a ContentResolver. FederatedAccessManagerFactory
 * and UserInfoRepositoryFactory both take an EventService.
 */
public final class EventServiceFactory implements Provider<EventService> {
  private final AppModule module;

  private final Provider<ContentResolver> resolverProvider;

  public EventServiceFactory(AppModule module, Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public EventService get() {
    // Each call asks the resolver provider anew and calls the module again, since this class holds
    // no built service.
    return provideEventService(module, resolverProvider.get());
  }

  public static EventServiceFactory create(AppModule module,
      Provider<ContentResolver> resolverProvider) {
    return new EventServiceFactory(module, resolverProvider);
  }

  public static EventService provideEventService(AppModule instance, ContentResolver resolver) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventService(resolver));
  }
}
