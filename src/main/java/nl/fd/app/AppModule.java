package nl.fd.app;

import android.app.Application;
import android.content.Context;

import app.glide.ScopeHolder;

import androidx.core.app.k0_2;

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
	 * Unscoped, so every injection point gets a new ScopeHolder.
	 */
	@Provides
	ScopeHolder provideScopeHolder() {
		return new ScopeHolder();
	}

	/**
	 * Context is bound to the application, never to an activity.
	 */
	@Provides
	Context provideContext() {
		return application;
	}

	@Provides
	ConsentManager provideConsentManager() {
		return new ConsentManager();
	}

	@Provides
	k0_2 provideNotificationManager() {
		return k0_2.d(application);
	}
}
