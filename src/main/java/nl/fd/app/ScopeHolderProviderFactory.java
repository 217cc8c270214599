/*
 * Provider that creates a ScopeHolder through AppModule on every get call, with no caching, and
 * throws if the module returns null.
 */
package nl.fd.app;

import app.glide.ScopeHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class ScopeHolderProviderFactory implements Provider<ScopeHolder> {
	private final AppModule module;

	public ScopeHolderProviderFactory(AppModule module) {
		this.module = module;
	}

	public static ScopeHolderProviderFactory create(AppModule module) {
		return new ScopeHolderProviderFactory(module);
	}

	/**
	 * The static form lets callers get a ScopeHolder from a module instance without creating a
	 * factory object.
	 */
	public static ScopeHolder provideScopeHolder(AppModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideScopeHolder());
	}

	@Override
	public ScopeHolder get() {
		return provideScopeHolder(module);
	}
}
