/*
 * Dagger provider holding only the module and a Context provider; create equals the constructor.
 * The static provideAnalyticsEventSink lets generated code build the sink without a factory
 * instance, and checkNotNullFromProvides throws if the module returns null, so callers never
 * receive a null sink.
 */
package app.di;

import android.content.Context;
import app.analytics.AnalyticsEventSink;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds AnalyticsEventSink through AppModule.provideAnalyticsEventSink from a Context.
 */
public final class AnalyticsEventSinkFactory implements Provider<AnalyticsEventSink> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsEventSinkFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call and delegates. Nothing is held between calls.
   */
  @Override
  public AnalyticsEventSink get() {
    return provideAnalyticsEventSink(module, contextProvider.get());
  }

  public static AnalyticsEventSinkFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AnalyticsEventSinkFactory(module, contextProvider);
  }

  public static AnalyticsEventSink provideAnalyticsEventSink(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsEventSink(context));
  }
}
