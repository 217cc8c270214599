/*
 * Adapts the argument-free AppModule.provideLoginNavigator to a Provider, with a null check on
 * each result.
 */
package app.di;

import nl.fd.ui.fragment.LoginNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the LoginNavigator from AppModule.provideLoginNavigator, and only the module is
 * needed.
 */
public final class LoginNavigatorFactory implements Provider<LoginNavigator> {
    private final AppModule module;

    public LoginNavigatorFactory(AppModule module) {
        this.module = module;
    }

    public static LoginNavigatorFactory create(AppModule module) {
        return new LoginNavigatorFactory(module);
    }

    public static LoginNavigator provideLoginNavigator(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideLoginNavigator());
    }

    /**
     * Nothing is stored between calls, so each get() calls the module again. A null return throws
     * NullPointerException.
     */
    @Override
    public LoginNavigator get() {
        return provideLoginNavigator(this.module);
    }
}
