/*
 * Dagger provider: get and the static provideAccountNavigator both call the module anew each time
 * and keep no instance, so whether callers share one navigator rests on the module or its scoping;
 * a null from the module throws in checkNotNullFromProvides.
 */
package app.di;

import app.ui.page.AccountNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AccountNavigator from AppModule.provideAccountNavigator, and only the module is needed.
 */
public final class AccountNavigatorFactory implements Provider<AccountNavigator> {
    private final AppModule module;

    public AccountNavigatorFactory(AppModule module) {
        this.module = module;
    }

    public static AccountNavigatorFactory create(AppModule module) {
        return new AccountNavigatorFactory(module);
    }

    public static AccountNavigator provideAccountNavigator(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountNavigator());
    }

    @Override
    public AccountNavigator get() {
        return provideAccountNavigator(this.module);
    }
}
