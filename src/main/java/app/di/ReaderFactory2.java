package app.di;

import android.content.Context;
import app.analytics.TwitterInitializer;

/**
 * Binds TwitterInitializer through AppModule.provideArticleStore from a Context. RichTextFactory
 * takes this type as a ud.a_2.
 */
public final class ReaderFactory2 implements ue.a_2<TwitterInitializer> {
  private final AppModule module;

  private final ue.a_2<Context> contextProvider;

  public ReaderFactory2(AppModule module, ue.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context per call and keeps nothing.
   */
  @Override
  public TwitterInitializer get() {
    return provideReader(module, contextProvider.get());
  }

  public static ReaderFactory2 create(AppModule module, ue.a_2<Context> contextProvider) {
    return new ReaderFactory2(module, contextProvider);
  }

  public static TwitterInitializer provideReader(AppModule instance, Context context) {
    return vd.b_2.d(instance.provideArticleStore(context));
  }
}
