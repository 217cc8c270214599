package nl.fd.personalization;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import nl.fd.StandIn;
import nl.fd.app.FdApplication;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.fragment.LoginPasswordFragment;
import nl.selsaren.pinchplayer3.service.MediaService;

/** The home screen of a user logged in through the app's password login, and what the user sees and taps there. */
final class LoggedInHome {
    final Activity activity;
    /** The player's service bound for the logged-in home: destroy it after the test (one media session per process). */
    ServiceController<MediaService> player;

    LoggedInHome() throws Exception {
        StandIn.ensureStarted();
        player = StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
        // The password login's own auth path, as the login screen gets it injected.
        LoginPasswordFragment login = new LoginPasswordFragment();
        FdApplication.get(ApplicationProvider.getApplicationContext()).getAppComponent().inject(login);
        AtomicReference<Object> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                        login.authenticationHelper.authenticateWithCredentials("lezer@example.com", "lezer123", cont)));
            } catch (InterruptedException e) {
                result.set(e);
            }
        });
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof app.auth.AuthResult.Empty);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Another screen the user went on to, started by the intent the app sent. */
    LoggedInHome(android.content.Intent intent) throws Exception {
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The visible texts once the one given shows (or is gone, for present false). */
    List<String> waitFor(String text, boolean present) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 60 && (i == 0 || texts.contains(text) != present); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts, null);
        }
        assertTrue(texts.toString(), texts.contains(text) == present);
        return texts;
    }

    /** Taps the topmost view showing the text (or the row or card holding it). */
    void clickText(String text) throws Exception {
        waitFor(text, true);
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), views);
        View target = null;
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text)) target = view;
        }
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, views);
        }
    }
}
