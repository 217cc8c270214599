package app.di;

import refresh.RefreshTriggerManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceBinderFactory {
  /**
   * Binds RefreshTriggerManager to AppModule.provideSearchHistory, which takes no dependencies.
   */
  public static RefreshTriggerManager provideServiceBinder(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchHistory());
  }
}
