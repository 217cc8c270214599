/*
 * Static setters that each assign one injected field of an FdApplication; they compile because
 * those fields have package access and this class shares the nl.fd.app package, and they do no
 * checks, so a null argument leaves the field null.
 */
package nl.fd.app;

import android.content.ContentResolver;

import app.analytics.ConnectivityChecker;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import app.player.PlayerRepository;

import notifications.NotificationInitializer;

import lifecycle.DefaultObserver;

import nl.fd.data.service.AppServices;
import dagger.Lazy;

public final class FdApplicationInjector {
	/**
	 * This observer is what registerLifecycleObserver adds to the process lifecycle, so it must be
	 * set before FdApplication.onCreate reaches that call.
	 */
	public static void setProcessLifecycleObserver(FdApplication instance, DefaultObserver processLifecycleObserver) {
		instance.processLifecycleObserver = processLifecycleObserver;
	}

	public static void setConnectivityChecker(FdApplication instance, ConnectivityChecker connectivityChecker) {
		instance.connectivityChecker = connectivityChecker;
	}

	public static void setContentResolver(FdApplication instance, ContentResolver contentResolver) {
		instance.contentResolver = contentResolver;
	}

	/**
	 * Stores the Lazy wrapper itself; the NewsApi is created only when FdApplication first calls
	 * get on it, and the same applies to the SessionApi set below.
	 */
	public static void setSessionManagerProvider(FdApplication instance, Lazy<NewsApi> sessionManagerProvider) {
		instance.sessionManagerProvider = sessionManagerProvider;
	}

	public static void setDataService(FdApplication instance, AppServices dataService) {
		instance.dataService = dataService;
	}

	public static void setPreferenceStore(FdApplication instance, PlayerRepository preferenceStore) {
		instance.preferenceStore = preferenceStore;
	}

	public static void setNotificationInitializer(FdApplication instance,
			NotificationInitializer notificationInitializer) {
		instance.notificationInitializer = notificationInitializer;
	}

	public static void setContentRepositoryProvider(FdApplication instance,
			Lazy<SessionApi> contentRepositoryProvider) {
		instance.contentRepositoryProvider = contentRepositoryProvider;
	}
}
