package app.di;

import android.content.Context;
import app.analytics.AnalyticsEventSink;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds AnalyticsEventSink through AppModule.provideAnalyticsTracker from a Context.
 */
public final class LoaderFactory implements Provider<AnalyticsEventSink> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LoaderFactory(AppModule module, Provider<Context> contextProvider) {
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

  public static LoaderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LoaderFactory(module, contextProvider);
  }

  public static AnalyticsEventSink provideLoader(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(context));
  }
}
