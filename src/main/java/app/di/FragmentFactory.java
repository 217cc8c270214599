package app.di;

import nl.fd.ui.fragment.LoginNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the LoginNavigator from AppModule.provideFragmentFactory, and only the module is
 * needed.
 */
public final class FragmentFactory implements Provider<LoginNavigator> {
    private final AppModule module;

    public FragmentFactory(AppModule module) {
        this.module = module;
    }

    public static FragmentFactory create(AppModule module) {
        return new FragmentFactory(module);
    }

    public static LoginNavigator provideFragment(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideFragmentFactory());
    }

    @Override
    public LoginNavigator get() {
        return provideFragment(this.module);
    }
}
