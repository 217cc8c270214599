package app.di;

import android.content.Context;
import app.analytics.NewsApi;
import app.stock.StockStreamer;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.Lazy;
import javax.inject.Provider;

/**
 * Binds StockStreamer through AppModule.provideStockStreamer, which takes the NewsApi as a Lazy
 * rather than a built instance.
 */
public final class StockStreamerFactory implements Provider<StockStreamer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NewsApi> repositoryProvider;

  public StockStreamerFactory(AppModule module, Provider<Context> contextProvider,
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
    return provideStockStreamer(module, contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static StockStreamerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<NewsApi> repositoryProvider) {
    return new StockStreamerFactory(module, contextProvider, repositoryProvider);
  }

  public static StockStreamer provideStockStreamer(AppModule instance, Context context,
      Lazy<NewsApi> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStockStreamer(context, repositoryProvider));
  }
}
