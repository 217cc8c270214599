/*
 * Provider that hands out NotificationManagerCompat objects by delegating to AppModule, and throws
 * if the module returns null.
 */
package nl.fd.app;

import androidx.core.app.NotificationManagerCompat;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerProviderFactory implements Provider<NotificationManagerCompat> {
	private final AppModule module;

	public NotificationManagerProviderFactory(AppModule module) {
		this.module = module;
	}

	public static NotificationManagerProviderFactory create(AppModule module) {
		return new NotificationManagerProviderFactory(module);
	}

	/**
	 * Goes through AppModule on every call, which passes the application to NotificationManagerCompat.from.
	 */
	public static NotificationManagerCompat provideNotificationManager(AppModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager());
	}

	@Override
	public NotificationManagerCompat get() {
		// Nothing is cached here; each get runs the static provide method again.
		return provideNotificationManager(module);
	}
}
