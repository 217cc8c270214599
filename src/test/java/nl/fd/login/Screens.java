package nl.fd.login;

import static nl.fd.RunningApp.findAll;
import static nl.fd.RunningApp.next;
import static nl.fd.RunningApp.shows;
import static nl.fd.RunningApp.texts;
import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/** What the login area's tests do as the user: open the screen an activity started, type, tap, wait. */
final class Screens {
    private Screens() {}

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        assertTrue("shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).performClick());
    }

    /** The screen's toggles in layout order (on the alert settings: news push, background push, my-news push, my-news e-mail). */
    static List<ToggleButton> toggles(Activity activity) {
        List<ToggleButton> toggles = new ArrayList<>();
        for (View view : findAll(activity.getWindow().getDecorView(), ToggleButton.class::isInstance)) toggles.add((ToggleButton) view);
        return toggles;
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
     * Returns the texts that the single sign-on step showed.
     */
    static List<String> logInWithSso(ActivityController<LoginActivity> controller, String email, String password) throws Exception {
        LoginActivity login = controller.get();
        waitFor("e-mail step", () -> shows(login, R.id.submit_username_button));
        type(login, R.id.username, email);
        tap(login, R.id.submit_username_button);
        waitFor("single sign-on step", () -> shows(login, R.id.login_sso_button));
        List<String> shown = texts(login);
        tap(login, R.id.login_sso_button);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, identityProvider(shadowOf(login).getNextStartedActivity(), email, password)));
        return shown;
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
