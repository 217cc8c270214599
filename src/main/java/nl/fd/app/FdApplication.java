/*
 * Application class that builds the Dagger graph, keeps one WebView and a set of flags, and drives
 * session handling from activity lifecycle callbacks. onCreate builds the component and injects
 * this instance before anything reads the injected fields, then registers the callbacks. When a
 * HomeActivity is created the session is restored once; when one resumes online with a pending
 * refresh, the account is synced and the flag cleared. onTrimMemory re-arms that refresh and
 * pauses WebView timers until the next resume, while a connectivity receiver keeps
 * networkAvailable current and posts change events.
 */
package nl.fd.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analytics.ConnectivityChecker;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import app.player.PlayerRepository;

import base.BaseApplication;

import events.ConnectivityChangedEvent;
import events.EventService;

import notifications.NotificationInitializer;

import lifecycle.DefaultObserver;

import java.util.Optional;

import javax.inject.Inject;

import nl.fd.data.service.AppServices;
import io.reactivex.schedulers.Schedulers;
import dagger.Lazy;
import io.reactivex.disposables.CompositeDisposable;
import logging.LoggerFactory;
import logging.Logger;

public class FdApplication extends BaseApplication {
	private final static Logger LOG = LoggerFactory.getLogger(FdApplication.class);

	/**
	 * Sees connectivity broadcasts only while registered, that is between an activity's resume and
	 * its pause.
	 */
	private final BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
		private boolean isConnectivityChanged(ConnectivityChecker connectivityChecker) {
			return networkAvailable != connectivityChecker.isOnline();
		}

		private void notifyConnectivityChanged(EventService eventService, ConnectivityChecker connectivityChecker) {
			networkAvailable = connectivityChecker.isOnline();
			eventService.post(new ConnectivityChangedEvent(networkAvailable));
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A new EventService is built for each broadcast from the injected content resolver.
			final EventService eventService = new EventService(contentResolver);

			// Nothing happens if the checker is still null or the online state equals the stored
			// one, so repeated broadcasts without a change post nothing; stored false and now
			// online stores true and posts an event carrying true.
			Optional.ofNullable(connectivityChecker)
					.filter(this::isConnectivityChanged)
					.ifPresent(connectivity -> notifyConnectivityChanged(eventService, connectivity));
		}
	};

	@Inject
	DefaultObserver processLifecycleObserver;

	@Inject
	ConnectivityChecker connectivityChecker;

	@Inject
	ContentResolver contentResolver;

	@Inject
	Lazy<NewsApi> sessionManagerProvider;

	@Inject
	AppServices dataService;

	@Inject
	PlayerRepository preferenceStore;

	@Inject
	NotificationInitializer notificationInitializer;

	@Inject
	Lazy<SessionApi> contentRepositoryProvider;

	private AppComponent appComponent;
	private boolean networkAvailable;
	private boolean sessionRestored;
	private boolean needsRefresh;
	private boolean webViewPaused;
	private CompositeDisposable userSession;
	private WebView webView;

	private void registerLifecycleObserver() {
		ProcessLifecycleOwner.get().getLifecycle().addObserver(processLifecycleObserver);
	}

	public static FdApplication get(Context context) {
		return (FdApplication) context.getApplicationContext();
	}

	public AppComponent getAppComponent() {
		return appComponent;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// WebView content debugging is switched on only when the application flags mark the build
		// as debuggable.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		webView = new WebView(this);
		webView.getSettings().setSafeBrowsingEnabled(false);

		CookieManager.getInstance().setAcceptCookie(true);

		ReleaseInitializer.initialize();

		// The component must exist and this object must be injected before the next steps, because
		// notificationInitializer, connectivityChecker and the lifecycle observer are null until
		// then.
		appComponent = AppComponent.Factory.create(this);
		getAppComponent().inject(this);

		// activityLifecycleCallbacks is declared below this method, but as a field initializer it
		// is already set when this line runs.
		registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

		notificationInitializer.initialize();

		// Starting with needsRefresh true makes the first HomeActivity resume while online sync
		// the account.
		needsRefresh = true;
		networkAvailable = connectivityChecker.isOnline();

		registerLifecycleObserver();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);

		// Only TRIM_MEMORY_UI_HIDDEN and more severe levels act here; lower levels, sent while the
		// UI is still visible, are ignored.
		if (level >= TRIM_MEMORY_UI_HIDDEN) {
			needsRefresh = true;
			webViewPaused = true;
			// pauseTimers affects every WebView in the process; webViewPaused lets the next
			// activity resume call resumeTimers once.
			webView.pauseTimers();

			// Lazy.get creates the NewsApi on first use and returns that same instance afterwards.
			sessionManagerProvider.get().clearCache();
		}
	}

	private final ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
			// The container is created once and reused; onActivityDestroyed only clears it, so it
			// stays usable for later subscriptions.
			if (userSession == null) {
				userSession = new CompositeDisposable();
			}

			if (!sessionRestored && activity instanceof nl.fd.ui.activity.HomeActivity) {
				// A null saved state, as on a fresh launch, counts as having no article URL.
				final Boolean hasArticleUrl = Optional.ofNullable(savedInstanceState)
						.map(this::hasArticleUrl)
						.orElse(false);

				// A saved article URL means the session counts as restored already.
				if (hasArticleUrl) {
					sessionRestored = true;
				} else {
					restoreSession();
				}
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			final IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			// Registered on every resume and removed in onActivityPaused, so connectivity is
			// tracked only while an activity is in the resumed state.
			registerReceiver(networkChangeReceiver, connectivityFilter);

			if (webViewPaused) {
				webViewPaused = false;
				webView.resumeTimers();
			}

			// All three conditions must hold: after onTrimMemory sets needsRefresh, resuming a
			// non-home activity does nothing, and the sync waits for the next HomeActivity resume
			// while online.
			if (networkAvailable && needsRefresh && activity instanceof nl.fd.ui.activity.HomeActivity) {
				// The sync runs on the io scheduler and its subscription joins userSession, so it
				// is cleared when the HomeActivity is destroyed.
				userSession.add(contentRepositoryProvider.get().syncAccount()
						.subscribeOn(Schedulers.io())
						.subscribe(this::logSessionResumed, this::logSessionResumeError));
				// The flag is cleared when the sync starts, not when it finishes, so a failed sync
				// is only logged and runs again only after onTrimMemory sets the flag.
				needsRefresh = false;
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			try {
				// unregisterReceiver throws if the receiver is not registered at that moment; the
				// exception is logged instead of ending the process.
				unregisterReceiver(networkChangeReceiver);
			} catch (Exception e) {
				LOG.warn("Unable to unregister networkChangeReceiver", e);
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			// Nothing to do
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			if (activity instanceof nl.fd.ui.activity.HomeActivity) {
				// clear disposes every held subscription but, unlike dispose, leaves the container
				// open, so a new HomeActivity can add work again.
				userSession.clear();
			}
		}

		private void restoreSession() {
			// Without network nothing is done and sessionRestored stays false, so the next
			// HomeActivity creation tries again.
			if (networkAvailable) {
				// The returned disposable is kept in userSession so that destroying the
				// HomeActivity also disposes it.
				userSession.add(sessionManagerProvider.get().getAuthStore());
				sessionRestored = true;
			}
		}

		private Boolean hasArticleUrl(Bundle savedInstanceState) {
			return savedInstanceState.containsKey("articleUrl");
		}

		private void logSessionResumed() throws Exception {
			LOG.info("User session resumed.");
		}

		private void logSessionResumeError(Throwable e) throws Exception {
			// Passing an error callback keeps sync failures out of RxJava's global error handler.
			LOG.error("Exception resuming user session: {}", e.toString(), e);
		}
	};
}
