package app.di;

import android.content.Context;

import app.analytics.ConnectivityChecker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ConnectivityChecker that AppModule.provideAppPreferencesHelper builds from a
 * Context.
 */
public final class ResourcesFactory implements Provider<ConnectivityChecker> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    public static ConnectivityChecker provideResources(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideAppPreferencesHelper(context));
    }

    /**
     * Resolves the Context provider on every call.
     */
    @Override
    public ConnectivityChecker get() {
        return provideResources(this.module, this.contextProvider.get());
    }
}
