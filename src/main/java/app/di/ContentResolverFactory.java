package app.di;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Binds ContentResolver to AppModule.provideContentResolver, taking the Context from the held
 * provider.
 */
public final class ContentResolverFactory implements ue.a_2<ContentResolver> {
  private final AppModule module;

  private final ue.a_2<Context> contextProvider;

  public ContentResolverFactory(AppModule module, ue.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call resolves a Context and goes through the module again. No result is kept.
   */
  @Override
  public ContentResolver get() {
    return provideContentResolver(module, contextProvider.get());
  }

  public static ContentResolverFactory create(AppModule module,
      ue.a_2<Context> contextProvider) {
    return new ContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver(AppModule instance, Context context) {
    return vd.b_2.d(instance.provideContentResolver(context));
  }
}
