/*
 * Provider that returns the Context held by AppModule; the module returns the same Application
 * every time, so each get yields that one object, checked to be non-null.
 */
package nl.fd.app;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class ContextProviderFactory implements Provider<Context> {
	private final AppModule module;

	public ContextProviderFactory(AppModule module) {
		this.module = module;
	}

	public static ContextProviderFactory create(AppModule module) {
		return new ContextProviderFactory(module);
	}

	public static Context provideContext(AppModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideContext());
	}

	@Override
	public Context get() {
		return provideContext(module);
	}
}
