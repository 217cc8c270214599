package nl.fd.app;

import android.content.Context;

@SuppressWarnings("deprecation")
public final class ContextProviderFactory implements ue.a_2<Context> {
	private final AppModule module;

	public ContextProviderFactory(AppModule module) {
		this.module = module;
	}

	public static ContextProviderFactory create(AppModule module) {
		return new ContextProviderFactory(module);
	}

	public static Context provideContext(AppModule instance) {
		return vd.b_2.d(instance.provideContext());
	}

	/**
	 * Every get() calls the module again, and the result is always the same application instance.
	 */
	@Override
	public Context get() {
		return provideContext(module);
	}
}
