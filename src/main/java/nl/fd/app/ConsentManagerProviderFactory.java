/*
 * Provider that asks AppModule for a ConsentManager on every get; since the module constructs a
 * new object per call, each get returns a fresh instance.
 */
package nl.fd.app;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConsentManagerProviderFactory implements Provider<ConsentManager> {
	private final AppModule module;

	public ConsentManagerProviderFactory(AppModule module) {
		this.module = module;
	}

	public static ConsentManagerProviderFactory create(AppModule module) {
		return new ConsentManagerProviderFactory(module);
	}

	public static ConsentManager provideConsentManager(AppModule instance) {
		// checkNotNullFromProvides throws a NullPointerException if the module method returns
		// null, instead of letting null reach the injected field.
		return Preconditions.checkNotNullFromProvides(instance.provideConsentManager());
	}

	@Override
	public ConsentManager get() {
		return provideConsentManager(module);
	}
}
