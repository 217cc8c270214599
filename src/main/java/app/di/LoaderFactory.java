package app.di;

import android.content.Context;
import app.analytics.AnalyticsEventSink;

/**
 * Binds AnalyticsEventSink through AppModule.provideAnalyticsTracker from a Context.
 */
public final class LoaderFactory implements ue.a_2<AnalyticsEventSink> {
  private final AppModule module;

  private final ue.a_2<Context> contextProvider;

  public LoaderFactory(AppModule module, ue.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call and delegates. Nothing is held between calls.
   */
  @Override
  public AnalyticsEventSink get() {
    return provideLoader(module, contextProvider.get());
  }

  public static LoaderFactory create(AppModule module, ue.a_2<Context> contextProvider) {
    return new LoaderFactory(module, contextProvider);
  }

  public static AnalyticsEventSink provideLoader(AppModule instance, Context context) {
    return vd.b_2.d(instance.provideAnalyticsTracker(context));
  }
}
