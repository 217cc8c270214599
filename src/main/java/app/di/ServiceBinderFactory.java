package app.di;

import refresh.RefreshTriggerManager;

public final class ServiceBinderFactory implements ue.a_2<RefreshTriggerManager> {
  /**
   * Binds RefreshTriggerManager to AppModule.provideSearchHistory, which takes no dependencies.
   */
  public static RefreshTriggerManager provideServiceBinder(AppModule instance) {
    return vd.b_2.d(instance.provideSearchHistory());
  }
}
