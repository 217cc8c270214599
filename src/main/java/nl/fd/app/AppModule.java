/*
 * Supplies four bindings from one Application: the Application as Context, a
 * NotificationManagerCompat built from it, and new ScopeHolder and ConsentManager objects.
 */
package nl.fd.app;

import android.app.Application;
import android.content.Context;

import app.glide.ScopeHolder;

import androidx.core.app.NotificationManagerCompat;

import dagger.Module;
import dagger.Provides;

/** A Dagger module that provides application wide dependency objects */
@Module
class AppModule {
	private final Application application;

	AppModule(Application application) {
		this.application = application;
	}

	/**
	 * None of the methods carries a scope annotation, so Dagger calls them again for every request
	 * instead of caching the result.
	 */
	@Provides
	ScopeHolder provideScopeHolder() {
		return new ScopeHolder();
	}

	@Provides
	Context provideContext() {
		return application;
	}

	@Provides
	ConsentManager provideConsentManager() {
		return new ConsentManager();
	}

	@Provides
	NotificationManagerCompat provideNotificationManager() {
		return NotificationManagerCompat.from(application);
	}
}
