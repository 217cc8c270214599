/*
 * Exposes AppModule.provideConnectivityChecker as a Provider. get() takes a Context from the
 * injected provider and passes it, with the stored module, to the static
 * provideConnectivityChecker, which throws NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;

import app.analytics.ConnectivityChecker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ConnectivityChecker that AppModule.provideConnectivityChecker builds from a
 * Context.
 */
public final class ConnectivityCheckerFactory implements Provider<ConnectivityChecker> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ConnectivityCheckerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * create does the same as the constructor and does not resolve the Context; that waits until
     * get().
     */
    public static ConnectivityCheckerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ConnectivityCheckerFactory(module, contextProvider);
    }

    /**
     * Callers that already hold a Context can call this directly and skip the provider lookup.
     */
    public static ConnectivityChecker provideConnectivityChecker(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideConnectivityChecker(context));
    }

    /**
     * Resolves the Context provider on every call.
     */
    @Override
    public ConnectivityChecker get() {
        return provideConnectivityChecker(this.module, this.contextProvider.get());
    }
}
