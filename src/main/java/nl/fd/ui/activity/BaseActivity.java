/*
 * Base class for the app's activities. In onCreate it injects itself and subscribes to an event
 * service built on the ContentResolver. It reacts to connectivity changes with an offline banner,
 * to version alerts with a blocking store dialog, to session events with logout and a login
 * screen, and to federated access events by opening FederatedAccessActivity. It also hides the
 * keyboard on taps outside a focused EditText, locks narrow screens to portrait, reports
 * foreground changes to Analytics, and restarts itself when a sign-in fragment reports "loggedIn".
 * Injection must happen before the event subscription, and onDestroy undoes both the subscription
 * and pending disposables.
 */
package nl.fd.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.comscore.Analytics;

import util.ui.DimenUtils;

import events.FederatedAccessExpiredEvent;
import events.FederatedAccessReminderEvent;
import events.AnalyticsEvent;
import events.ConnectivityChangedEvent;
import events.VersionAlert;
import events.EventListener;
import events.EventService;
import events.SessionEvent;

import java.util.Optional;
import java.util.stream.Collectors;

import app.analytics.ConnectivityChecker;
import app.analytics.FileDownloader;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import network.NetworkDialogController;
import app.ui.page.PageVisibilityController;

import nl.fd.app.FdApplication;
import nl.fd.data.service.AnalyticsService;
import nl.fd.ui.fragment.ArticleLoginFragment;
import nl.fd.ui.fragment.LoginReason;
import nl.fd.ui.fragment.WebLinkFragment;
import nl.fdmg.fd.R;
import dagger.Lazy;
import io.reactivex.disposables.CompositeDisposable;
import logging.LoggerFactory;
import logging.Logger;

public abstract class BaseActivity extends AppCompatActivity {

    private static final Logger logger = LoggerFactory.getLogger(BaseActivity.class);

    /**
     * Created in onCreate and disposed in onDestroy; it holds the logout subscriptions started by
     * session events, so they end with the activity.
     */
    CompositeDisposable disposables;

    // region -- User interaction

    ConnectivityChecker networkMonitor;

    /**
     * Resolved with get() only when an analytics or session event arrives, or during the dialog
     * controller setup, so the NewsApi is not built for activities that never need it.
     */
    protected Lazy<NewsApi> userProvider;
    /**
     * Read through get() by isAuthenticated and by the session event handler.
     */
    protected Lazy<SessionApi> sessionProvider;
    /**
     * Built in onCreate from the injected lazies, so it is null before onCreate.
     */
    NetworkDialogController dialogController;
    /**
     * Must be injected before observeSessionEvents, which constructs the event service on it.
     */
    ContentResolver contentResolver;

    Lazy<FileDownloader> tokenProvider;
    AnalyticsService activityTracker;
    PageVisibilityController consentHelper;

    /**
     * Non-null only after onCreate, and onDestroy uses it to unregister sessionObserver.
     */
    protected EventService sessionEventBus;

    /**
     * The handle returned by register; onDestroy passes the same object back to unregister.
     */
    private ContentObserver sessionObserver;

    /**
     * Stays null until the first offline report builds the banner, and is reused afterwards.
     */
    protected TextView offlineView;

    /**
     * The dialog cannot be cancelled, so its single button, which opens the store and exits the
     * process, is the only way out.
     */
    private void showErrorDialog(final VersionAlert error) {
        new AlertDialog.Builder(this, R.style.DialogTheme)
                .setCancelable(false)
                .setTitle(error.getTitle())
                .setMessage(error.getBody())
                .setPositiveButton(error.getAction(), (dialog, which) -> openPlayStoreAndExit(error,dialog,which))
                .show();
    }

    /**
     * The flag is the connectivity state: true (online) hides an existing banner and does nothing
     * if none was built yet, while false builds the banner once and then shows it.
     */
    private void setOfflineBannerVisible(final boolean visible) {
        if (visible) {
            Optional.ofNullable(offlineView).ifPresent(view -> hideView(view));
        } else {
            if (offlineView == null) {
                // Container for all content view of activity
                final ViewGroup vg = findViewById(android.R.id.content);

                // A vertical wrapper filling the screen, so the banner stacks above the moved
                // content instead of overlapping it.
                final LinearLayout wrapper = new LinearLayout(this);
                wrapper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                wrapper.setOrientation(LinearLayout.VERTICAL);

                offlineView = createOfflineView(vg);

                // The count is read once because each removal shrinks vg. Child 0 is always taken,
                // so original children A, B become wrapper [A] then [A, B], keeping their order.
                final int nbrChilds = vg.getChildCount();
                for (int i = 0; i < nbrChilds; i++) {
                    final View child = vg.getChildAt(0);
                    vg.removeView(child);
                    wrapper.addView(child, i);
                }

                // Add offline view as first block
                wrapper.addView(offlineView, 0);
                // Add wrapper to main container as first block
                vg.addView(wrapper, 0);
                // Overwrite current content view
                setContentView(wrapper);
            }
            // Runs on every offline report, so a banner hidden earlier is shown again.
            offlineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while a WebLinkFragment or ArticleLoginFragment is attached, so a "loggedIn"
     * result from elsewhere is ignored. It restarts the activity with its own launch intent so the
     * content reloads as the signed-in user.
     */
    private void onLoggedIn(final String resultKey, final Bundle result) {
        if (!getSupportFragmentManager().getFragments().stream()
                .filter(f -> isAuthFragment(f))
                .collect(Collectors.toList())
                .isEmpty()) {
            // Restart activity to refresh content
            final Intent intent = getIntent();

            // Add post authentication deep link
            final String postAuthUrl = result.getString("afterLoginArticleUrl");

            // Without "afterLoginArticleUrl" the intent is reused unchanged and the same screen
            // reloads; with it, both the "start_url" extra and the data URI point at that article.
            if (postAuthUrl != null) {
                intent.putExtra("start_url", postAuthUrl);
                intent.setData(Uri.parse(postAuthUrl));
            }

            finish();

            startActivity(intent);
        }
    }

    /**
     * Opens the app's Play Store page and exits the app.
     */
    private void openPlayStoreAndExit(final VersionAlert error,final DialogInterface dialog, final int which) {

        final Intent intent = new Intent(Intent.ACTION_VIEW);

        // The market URI carries this app's package name, so the store opens on this app's
        // listing.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (final Exception x) {
            logger.error("Unable to start activity for {}", error, x);
        }
        // Ends the process whether or not the store opened, so the alert cannot be dismissed to
        // keep using the app.
        System.exit(0);
    }

    private TextView createOfflineView(final ViewGroup vg) {
        final Context context = vg.getContext();

        final TextView offlineView = new TextView(context);
        // Fixed 44 dp height converted to pixels for the current display.
        offlineView.setHeight(DimenUtils.dpToPx(44f, context));

        offlineView.setText(R.string.no_internet_message);
        offlineView.setTypeface(ResourcesCompat.getFont(this, R.font.proxima_nova_bold));
        offlineView.setTextColor(ContextCompat.getColor(this, R.color.neutral10));
        offlineView.setBackgroundColor(ContextCompat.getColor(this, R.color.neutral70));
        offlineView.setGravity(Gravity.CENTER);

        return offlineView;
    }

    private static void hideKeyboard(final View view, final InputMethodManager imm) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static void hideView(final TextView view) {
        view.setVisibility(View.GONE);
    }

    private void observeSessionEvents() {
        // Each activity builds its own EventService, so each one registers and unregisters its own
        // listeners.
        sessionEventBus = new EventService(contentResolver);
        sessionObserver = sessionEventBus.register(
                new EventListener<ConnectivityChangedEvent>(ConnectivityChangedEvent.TYPE) {
                    @Override
                    public void onEvent(final ConnectivityChangedEvent event) {
                        // Passes isConnected straight through, so a connected event hides the
                        // banner and a disconnected one shows it.
                        BaseActivity.this.setOfflineBannerVisible(event.isConnected());
                    }
                },
                new EventListener<VersionAlert>(VersionAlert.TYPE) {
                    @Override
                    public void onEvent(final VersionAlert event) {
                        BaseActivity.this.showErrorDialog(event);
                    }
                },
                new EventListener<AnalyticsEvent>(AnalyticsEvent.TYPE) {
                    @Override
                    public void onEvent(final AnalyticsEvent payload) {
                        userProvider.get().registerListener(payload);
                    }
                },
                new EventListener<SessionEvent>(SessionEvent.TYPE) {
                    @Override
                    public void onEvent(final SessionEvent payload) {
                        // The logout Disposable is tracked so it is cancelled if the activity is
                        // destroyed. The local session is cleared and the login screen opens with
                        // RefreshFailed.
                        BaseActivity.this.disposables.add(sessionProvider.get().logout());
                        userProvider.get().clearSession();
                        LoginActivity.Companion.startWithReason(BaseActivity.this, LoginReason.RefreshFailed);
                    }
                },
                new EventListener<FederatedAccessReminderEvent>(FederatedAccessReminderEvent.TYPE) {
                    @Override
                    public void onEvent(final FederatedAccessReminderEvent payload) {
                        // The reminder and expiry handlers send the same extras and differ only in
                        // the "reason" value.
                        BaseActivity.this.startActivity(
                                new Intent(BaseActivity.this, FederatedAccessActivity.class)
                                        .putExtra("reason", "accessReminder")
                                        .putExtra("idpName", payload.getIdpName())
                                        .putExtra("companyName", payload.getCompanyName())
                        );
                    }
                },
                new EventListener<FederatedAccessExpiredEvent>(FederatedAccessExpiredEvent.TYPE) {
                    @Override
                    public void onEvent(final FederatedAccessExpiredEvent payload) {
                        BaseActivity.this.startActivity(
                                new Intent(BaseActivity.this, FederatedAccessActivity.class)
                                        .putExtra("reason", "accessExpired")
                                        .putExtra("idpName", payload.getIdpName())
                                        .putExtra("companyName", payload.getCompanyName())
                        );
                    }
                });
    }

    /**
     * Returns true if the fragment is an authentication fragment.
     *
     * @param fragment the fragment to check.
     * @return true if the fragment is an authentication fragment.
     */
    private static boolean isAuthFragment(final Fragment fragment) {
        return fragment instanceof WebLinkFragment || fragment instanceof ArticleLoginFragment;
    }

    // endregion

    // region -- life cycle

    @Override
    protected void onResumeFragments() {
        // Re-reads connectivity on each resume, because events sent while the activity was in the
        // background may have been missed.
        super.onResumeFragments();
        // Updating banner for case where connection status has changed while app is in suspension
        setOfflineBannerVisible(networkMonitor.isOnline());
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Only a touch-down that lands outside the visible bounds of a focused EditText clears
        // focus and hides the keyboard. Raw screen coordinates are compared with the global rect,
        // and the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = getCurrentFocus();
            if (v instanceof EditText) {
                final Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();

                    // getSystemService may return null, in which case the keyboard step is
                    // skipped.
                    Optional.ofNullable(getSystemService(Context.INPUT_METHOD_SERVICE))
                            .map(InputMethodManager.class::cast)
                            .ifPresent(imm -> hideKeyboard(v, imm));
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first because observeSessionEvents, the dialog controller and later callbacks read
        // the injected fields.
        FdApplication.get(this).getAppComponent().inject(this);

        disposables = new CompositeDisposable();
        dialogController = new NetworkDialogController(this, tokenProvider, userProvider, null);

        // Must follow injection, since the event service is built on contentResolver.
        observeSessionEvents();

        lockPortraitOnPhone();

        // Register a Fragment result listener to process sign in results.
        getSupportFragmentManager().setFragmentResultListener("loggedIn", this, this::onLoggedIn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels logout calls still running, then detaches the listeners registered in onCreate;
        // both fields are assumed set, so onCreate must have completed.
        disposables.dispose();
        sessionEventBus.unregister(sessionObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Analytics.notifyExitForeground();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.notifyEnterForeground();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key interaction is forwarded to the analytics service.
        activityTracker.registerUserInteraction();
    }

    // endregion

    // region -- Authentication

    public boolean isAuthenticated() {
        // The first call creates the SessionApi through the Lazy.
        return sessionProvider.get().isUserLoggedIn();
    }

    /**
     * Protected so subclasses can skip the lock. For example, 1080 x 2340 px at 440 dpi gives
     * density 2.75 and about 393 x 851 dp; the smaller side is under 600, so portrait is forced.
     * At 1600 x 2560 px and 320 dpi the smaller side is 800 dp, and orientation stays free.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected void lockPortraitOnPhone() {

        final WindowMetrics computedWindowMetrics =
                WindowMetricsCalculator.getOrCreate()
                        .computeCurrentWindowMetrics(this);

        // Pixels per dp, taken as densityDpi divided by the default density of 160.
        final float density = getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        final float dpHeight = computedWindowMetrics.getBounds().height() / density;
        final float dpWidth = computedWindowMetrics.getBounds().width() / density;

        final float minWidth = Math.min(dpWidth, dpHeight);

        if (minWidth < 600) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // endregion
}
