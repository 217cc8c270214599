/*
 * Adapts AppModule.provideTwitterInitializer to a Provider: get() pulls a Context from its
 * provider and delegates to the static method, which callers holding a Context can also use
 * directly.
 */
package app.di;

import android.content.Context;
import app.analytics.TwitterInitializer;
import dagger.internal.Preconditions;
import dagger.Lazy;
import javax.inject.Provider;

/**
 * Binds TwitterInitializer through AppModule.provideTwitterInitializer from a Context. RichTextFactory
 * takes this type as a Lazy.
 */
public final class TwitterInitializerFactory implements Provider<TwitterInitializer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public TwitterInitializerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context per call and keeps nothing.
   */
  @Override
  public TwitterInitializer get() {
    return provideTwitterInitializer(module, contextProvider.get());
  }

  /**
   * Same as the constructor; neither one resolves the Context provider, so no Context is needed
   * until get() runs.
   */
  public static TwitterInitializerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new TwitterInitializerFactory(module, contextProvider);
  }

  public static TwitterInitializer provideTwitterInitializer(AppModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTwitterInitializer(context));
  }
}
