/*
 * Helper with no instances that, when FdApplication.onCreate calls initialize, adds a Crashlytics
 * handler to the root logger and switches Crashlytics collection on.
 */
package nl.fd.app;

import app.support.CrashlyticsLogHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.LogConfiguration;
import logging.LoggerFactory;
import logging.Logger;

final class ReleaseInitializer {
	private final static Logger LOG = LoggerFactory.getLogger(ReleaseInitializer.class);

	private ReleaseInitializer() {
		// Throwing here also stops creation through reflection, not only through ordinary code.
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	static void initialize() {
		initializeRelease();
	}

	private static void initializeRelease() {
		LOG.info("Initializing release build-type of application");

		LogConfiguration.getInstance().getRootLogger().addHandler(new CrashlyticsLogHandler());
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
	}
}
