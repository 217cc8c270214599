package app.di;

import app.ui.page.AccountNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AccountNavigator from AppModule.provideSyncStore, and only the module is needed.
 */
public final class SchedulerFactory implements Provider<AccountNavigator> {
    private final AppModule module;

    public SchedulerFactory(AppModule module) {
        this.module = module;
    }

    public static SchedulerFactory create(AppModule module) {
        return new SchedulerFactory(module);
    }

    public static AccountNavigator provideScheduler(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSyncStore());
    }

    @Override
    public AccountNavigator get() {
        return provideScheduler(this.module);
    }
}
