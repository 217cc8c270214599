/*
 * Each test starts from the home screen opened in start, opens the account page and taps its login
 * button. Two tests go through the password step with the same address. The right password
 * finishes the login screen, and the account page then shows the user's name. The wrong password
 * keeps the screen open with the invalid-login text. The third test builds the login screen from
 * the started intent itself, so its controller can receive the redirect that logInWithSso feeds
 * back, and it checks the company texts of the single sign-on step.
 */
package nl.fd.login;

import static nl.fd.RunningApp.next;
import static nl.fd.RunningApp.texts;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.logInWithPassword;
import static nl.fd.login.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nl.fd.RunningApp;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/** Logging in from the account menu, with a password and with single sign-on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();
    /**
     * This is set anew by start before each test, since JUnit creates a fresh instance for every
     * test method.
     */
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        home = RunningApp.startApp();
    }

    @Test
    public void passwordLoginFromTheAccountMenu() throws Exception {
        AccountActivity account = Screens.accountPage(home);
        tap(account, R.id.login_button);
        LoginActivity login = next(account, LoginActivity.class);
        logInWithPassword(login, "lezer@example.com", "lezer123");
        waitFor("login closes", login::isFinishing);
        waitFor("the user on the account page", () -> texts(account).contains("Lotte Lezer"));
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        AccountActivity account = Screens.accountPage(home);
        tap(account, R.id.login_button);
        LoginActivity login = next(account, LoginActivity.class);
        logInWithPassword(login, "lezer@example.com", "fout");
        waitFor("message", () -> texts(login).contains(login.getString(R.string.login_invalid)));
        // This is checked after the message has appeared, so a login screen that showed the
        // message and then closed would still fail.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void singleSignOnRedirectsBackToTheLogin() throws Exception {
        AccountActivity account = Screens.accountPage(home);
        tap(account, R.id.login_button);
        // The controller is built by hand from the intent the account page started. logInWithSso
        // needs it to deliver the identity provider's redirect as a new intent, which next alone
        // would not allow.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        LoginActivity login = controller.get();
        // The company's name and message from auth/check (the stand-in's data for company.example).
        List<String> ssoStep = Screens.logInWithSso(controller, "anna@company.example", "sso123");
        // ssoStep holds the texts captured before the sign-on button was tapped, so it reflects
        // the company step rather than the screen after the redirect.
        assertTrue(String.valueOf(ssoStep), ssoStep.containsAll(List.of("Inloggen via Voorbeeld Bedrijf", "Uw werkgever geeft u toegang. Log in met uw werkaccount.")));
        waitFor("login closes", login::isFinishing);
        waitFor("the user on the account page", () -> texts(account).contains("Anna Bedrijf"));
    }
}
