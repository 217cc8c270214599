package nl.fd.app;

import androidx.core.app.k0_2;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerProviderFactory implements Provider<k0_2> {
	private final AppModule module;

	public NotificationManagerProviderFactory(AppModule module) {
		this.module = module;
	}

	public static NotificationManagerProviderFactory create(AppModule module) {
		return new NotificationManagerProviderFactory(module);
	}

	/**
	 * Goes through AppModule on every call, which passes the application to k0_2.d.
	 */
	public static k0_2 provideNotificationManager(AppModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager());
	}

	@Override
	public k0_2 get() {
		return provideNotificationManager(module);
	}
}
