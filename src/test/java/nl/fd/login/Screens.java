package nl.fd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/** What the login area's tests do as the user: open the screen an activity started, type, tap, wait. */
final class Screens {
    private Screens() {}

    /**
     * Starts the app as the launcher does, with the manifest's startup provider, which Robolectric does not create
     * itself: it starts ProcessLifecycleOwner, whose foreground event makes the app fetch its settings (the login flag).
     */
    static HomeActivity startApp() {
        Robolectric.setupContentProvider(InitializationProvider.class, "nl.fdmg.fd.androidx-startup");
        // As firebase-common's provider does with the build's google-services values (logging out unregisters push).
        for (FirebaseApp app : FirebaseApp.getApps(ApplicationProvider.getApplicationContext())) app.delete();
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext(), new FirebaseOptions.Builder()
                .setApplicationId("1:1000000000:android:1").setProjectId("newsapp-test").setApiKey("test").setGcmSenderId("1000000000").build());
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Lets the main looper and the app's io threads (talking to the stand-in) run until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Builds the activity the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        assertTrue("shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).performClick());
    }

    static boolean shows(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The screen's toggles in layout order (on the alert settings: news push, background push, my-news push, my-news e-mail). */
    static List<ToggleButton> toggles(Activity activity) {
        List<ToggleButton> toggles = new ArrayList<>();
        toggles(activity.getWindow().getDecorView(), toggles);
        return toggles;
    }

    private static void toggles(View view, List<ToggleButton> toggles) {
        if (view instanceof ToggleButton) toggles.add((ToggleButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) toggles(((ViewGroup) view).getChildAt(i), toggles);
        }
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The account page, opened from the home screen's options menu. */
    static AccountActivity accountPage(HomeActivity home) throws Exception {
        shadowOf(home).clickMenuItem(R.id.account);
        AccountActivity account = next(home, AccountActivity.class);
        waitFor("account page", () -> shows(account, R.id.login_button) || shows(account, R.id.logout_button));
        return account;
    }

    /** The account page after logging in there with a password. */
    static AccountActivity loggedIn(HomeActivity home, String email, String password) throws Exception {
        AccountActivity account = accountPage(home);
        tap(account, R.id.login_button);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        logInWithPassword(login.get(), email, password);
        waitFor("login closes", login.get()::isFinishing);
        login.pause().stop().destroy(); // as the system ends a finished activity
        waitFor("logged in", () -> shows(account, R.id.logout_button));
        return account;
    }

    /**
     * Single sign-on on the login screen: the custom tab opens the authorize page, the company's identity provider
     * (the stand-in's form) answers with a redirect carrying the code, which the system hands back to the open login.
     */
    static void logInWithSso(ActivityController<LoginActivity> controller, String email, String password) throws Exception {
        LoginActivity login = controller.get();
        waitFor("e-mail step", () -> shows(login, R.id.submit_username_button));
        type(login, R.id.username, email);
        tap(login, R.id.submit_username_button);
        waitFor("single sign-on step", () -> shows(login, R.id.login_sso_button));
        tap(login, R.id.login_sso_button);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, identityProvider(shadowOf(login).getNextStartedActivity(), email, password)));
    }

    /** The identity provider's answer to a browser sent to its login page: where it redirects to. */
    static Uri identityProvider(Intent browser, String email, String password) throws Exception {
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection idp = (HttpURLConnection) new URL(browser.getData() + "&username=" + email + "&password=" + password).openConnection();
        idp.setInstanceFollowRedirects(false);
        assertEquals(302, idp.getResponseCode());
        return Uri.parse(idp.getHeaderField("Location"));
    }

    /** The login screen from its e-mail step to the password step and the login button. */
    static void logInWithPassword(Activity login, String email, String password) throws InterruptedException {
        waitFor("e-mail step", () -> shows(login, R.id.submit_username_button));
        type(login, R.id.username, email);
        tap(login, R.id.submit_username_button);
        waitFor("password step", () -> shows(login, R.id.password));
        type(login, R.id.password, password);
        tap(login, R.id.loginButton);
    }
}
