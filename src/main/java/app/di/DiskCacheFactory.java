package app.di;

import android.content.Context;
import cz.fhucho.android.util.SimpleDiskCache;

/**
 * Binds SimpleDiskCache through AppModule.provideDiskCache from a Context. AppRepositoryFactory
 * takes its disk cache as this type.
 */
public final class DiskCacheFactory implements ue.a_2<SimpleDiskCache> {
  private final AppModule module;

  private final ue.a_2<Context> contextProvider;

  public DiskCacheFactory(AppModule module, ue.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on each call. Nothing is cached here.
   */
  @Override
  public SimpleDiskCache get() {
    return provideDiskCache(module, contextProvider.get());
  }

  public static DiskCacheFactory create(AppModule module, ue.a_2<Context> contextProvider) {
    return new DiskCacheFactory(module, contextProvider);
  }

  public static SimpleDiskCache provideDiskCache(AppModule instance, Context context) {
    return vd.b_2.d(instance.provideDiskCache(context));
  }
}
