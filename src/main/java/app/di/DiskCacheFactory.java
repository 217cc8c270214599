/*
 * Produces a SimpleDiskCache by resolving a Context on each get() and passing it through the
 * static provideDiskCache to the module. create() and the constructor only store the module and
 * provider, so no Context is fetched until get() runs.
 */
package app.di;

import android.content.Context;
import cz.fhucho.android.util.SimpleDiskCache;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds SimpleDiskCache through AppModule.provideDiskCache from a Context. NewsApiFactory
 * takes its disk cache as this type.
 */
public final class DiskCacheFactory implements Provider<SimpleDiskCache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DiskCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleDiskCache get() {
    return provideDiskCache(module, contextProvider.get());
  }

  public static DiskCacheFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DiskCacheFactory(module, contextProvider);
  }

  public static SimpleDiskCache provideDiskCache(AppModule instance, Context context) {
    // A null cache from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDiskCache(context));
  }
}
