/*
 * Offers one static method that calls AppModule.provideRefreshTriggerManager and rejects a null
 * result.
 */
package app.di;

import refresh.RefreshTriggerManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class has no get() or create, so callers must invoke the static method directly.
 */
public final class RefreshTriggerManagerFactory {
  /**
   * Binds RefreshTriggerManager to AppModule.provideRefreshTriggerManager, which takes no dependencies.
   */
  public static RefreshTriggerManager provideRefreshTriggerManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshTriggerManager());
  }
}
