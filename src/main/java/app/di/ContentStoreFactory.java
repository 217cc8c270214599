package app.di;

import android.content.ContentResolver;
import events.EventService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds EventService through AppModule.provideContentStore from a ContentResolver. FederatedAccessManagerFactory
 * and SyncServiceFactory both take an EventService.
 */
public final class ContentStoreFactory implements Provider<EventService> {
  private final AppModule module;

  private final Provider<ContentResolver> resolverProvider;

  public ContentStoreFactory(AppModule module, Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  /**
   * Looks up the ContentResolver on each call. Nothing is cached.
   */
  @Override
  public EventService get() {
    return provideContentStore(module, resolverProvider.get());
  }

  public static ContentStoreFactory create(AppModule module,
      Provider<ContentResolver> resolverProvider) {
    return new ContentStoreFactory(module, resolverProvider);
  }

  public static EventService provideContentStore(AppModule instance, ContentResolver resolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentStore(resolver));
  }
}
