package app.di;

import android.content.Context;
import app.analytics.NewsApi;
import app.stock.StockStreamer;

/**
 * Binds StockStreamer through AppModule.provideCacheManager, which takes the NewsApi as a ud.a_2
 * rather than a built instance.
 */
public final class ListStoreFactory implements ue.a_2<StockStreamer> {
  private final AppModule module;

  private final ue.a_2<Context> contextProvider;

  private final ue.a_2<NewsApi> repositoryProvider;

  public ListStoreFactory(AppModule module, ue.a_2<Context> contextProvider,
      ue.a_2<NewsApi> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Context is resolved now. The NewsApi provider is only passed through vd.a_2.a, so this
   * call never invokes its get().
   */
  @Override
  public StockStreamer get() {
    return provideListStore(module, contextProvider.get(), vd.a_2.a(repositoryProvider));
  }

  public static ListStoreFactory create(AppModule module, ue.a_2<Context> contextProvider,
      ue.a_2<NewsApi> repositoryProvider) {
    return new ListStoreFactory(module, contextProvider, repositoryProvider);
  }

  public static StockStreamer provideListStore(AppModule instance, Context context,
      ud.a_2<NewsApi> repositoryProvider) {
    return vd.b_2.d(instance.provideCacheManager(context, repositoryProvider));
  }
}
