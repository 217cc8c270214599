package nl.fd.app;

public final class ConsentManagerProviderFactory implements ue.a_2<ConsentManager> {
	private final AppModule module;

	public ConsentManagerProviderFactory(AppModule module) {
		this.module = module;
	}

	public static ConsentManagerProviderFactory create(AppModule module) {
		return new ConsentManagerProviderFactory(module);
	}

	public static ConsentManager provideConsentManager(AppModule instance) {
		return vd.b_2.d(instance.provideConsentManager());
	}

	/**
	 * Nothing is cached, so each get() returns a new ConsentManager from the module.
	 */
	@Override
	public ConsentManager get() {
		return provideConsentManager(module);
	}
}
