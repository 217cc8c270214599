package app.di;

import android.content.Context;

import app.analytics.ConnectivityChecker;

/**
 * Supplies the ConnectivityChecker that AppModule.provideAppPreferencesHelper builds from a
 * Context.
 */
public final class ResourcesFactory implements ue.a_2<ConnectivityChecker> {
    private final AppModule module;
    private final ue.a_2<Context> contextProvider;

    public ResourcesFactory(AppModule module, ue.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesFactory create(AppModule module, ue.a_2<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    public static ConnectivityChecker provideResources(AppModule module, Context context) {
        return vd.b_2.d(module.provideAppPreferencesHelper(context));
    }

    /**
     * Resolves the Context provider on every call.
     */
    @Override
    public ConnectivityChecker get() {
        return provideResources(this.module, this.contextProvider.get());
    }
}
