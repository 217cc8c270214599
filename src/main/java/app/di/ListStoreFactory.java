package app.di;

import android.content.Context;
import app.analytics.NewsApi;
import app.stock.StockStreamer;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.Lazy;
import javax.inject.Provider;

/**
 * Binds StockStreamer through AppModule.provideCacheManager, which takes the NewsApi as a Lazy
 * rather than a built instance.
 */
public final class ListStoreFactory implements Provider<StockStreamer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NewsApi> repositoryProvider;

  public ListStoreFactory(AppModule module, Provider<Context> contextProvider,
      Provider<NewsApi> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Context is resolved now. The NewsApi provider is only passed through DoubleCheck.lazy, so this
   * call never invokes its get().
   */
  @Override
  public StockStreamer get() {
    return provideListStore(module, contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static ListStoreFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<NewsApi> repositoryProvider) {
    return new ListStoreFactory(module, contextProvider, repositoryProvider);
  }

  public static StockStreamer provideListStore(AppModule instance, Context context,
      Lazy<NewsApi> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheManager(context, repositoryProvider));
  }
}
