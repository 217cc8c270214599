/*
 * Supplies a ContentResolver: get() resolves a Context from its provider and passes it, with the
 * module, to provideContentResolver, which calls AppModule.provideContentResolver.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContentResolverFactory implements Provider<ContentResolver> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContentResolverFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module, contextProvider.get());
  }

  public static ContentResolverFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
