/*
 * Each test logs in on a fresh app start, sleeps past one token lifetime, then opens the alert
 * settings, whose data needs the user. Both lifetimes are shortened through system properties in
 * the class-level setup, before any test logs in. When only the access lifetime has passed, the
 * settings load and no other activity is started. When the refresh lifetime has also passed, the
 * settings screen starts the login screen, which shows the refresh-failed text.
 */
package nl.fd.login;

import static nl.fd.RunningApp.next;
import static nl.fd.RunningApp.texts;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.AlertSettingsActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/**
 * Tokens: an expired access token is refreshed and the call retried; when the refresh fails too, the user is
 * sent back to the login. The stand-in of this test JVM issues short-lived tokens.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();
    /**
     * The lifetimes are in seconds. The refresh lifetime is longer, so a sleep between the two
     * expires only the access token.
     */
    private static final int ACCESS_SECONDS = 4, REFRESH_SECONDS = 10;
    private AccountActivity account;

    @BeforeClass
    public static void shortTokens() throws Exception {
        System.setProperty("apistub.accessTokenSeconds", String.valueOf(ACCESS_SECONDS));
        System.setProperty("apistub.refreshTokenSeconds", String.valueOf(REFRESH_SECONDS));
    }

    @Before
    public void logIn() throws Exception {
        HomeActivity home = RunningApp.startApp();
        account = Screens.loggedIn(home, "gast@example.com", "gast123");
    }

    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        // 4 × 1000 + 500 = 4500 ms is half a second past the access lifetime but well within the
        // 10-second refresh lifetime.
        Thread.sleep(ACCESS_SECONDS * 1000L + 500);
        tap(account, R.id.alert_settings_button);
        AlertSettingsActivity settings = next(account, AlertSettingsActivity.class);
        // The alert settings need the user: they load with the refreshed token.
        waitFor("settings loaded", () -> Screens.toggles(settings).get(2).isChecked());
        // No started activity means the screen did not send the user back to the login.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void failedRefreshReturnsToLogin() throws Exception {
        // 10 × 1000 + 500 = 10500 ms is past both lifetimes, so the refresh fails as well.
        Thread.sleep(REFRESH_SECONDS * 1000L + 500);
        tap(account, R.id.alert_settings_button);
        AlertSettingsActivity settings = next(account, AlertSettingsActivity.class);
        waitFor("back to login", () -> shadowOf(settings).peekNextStartedActivity() != null);
        LoginActivity login = next(settings, LoginActivity.class);
        waitFor("why", () -> texts(login).contains(login.getString(R.string.login_refresh_failed)));
    }
}
