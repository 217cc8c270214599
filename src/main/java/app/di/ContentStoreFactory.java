package app.di;

import android.content.ContentResolver;
import events.EventService;

/**
 * Binds EventService through AppModule.provideContentStore from a ContentResolver. SessionFactory2
 * and SyncServiceFactory both take an EventService.
 */
public final class ContentStoreFactory implements ue.a_2<EventService> {
  private final AppModule module;

  private final ue.a_2<ContentResolver> resolverProvider;

  public ContentStoreFactory(AppModule module, ue.a_2<ContentResolver> resolverProvider) {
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
      ue.a_2<ContentResolver> resolverProvider) {
    return new ContentStoreFactory(module, resolverProvider);
  }

  public static EventService provideContentStore(AppModule instance, ContentResolver resolver) {
    return vd.b_2.d(instance.provideContentStore(resolver));
  }
}
