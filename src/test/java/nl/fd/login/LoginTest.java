package nl.fd.login;

import static nl.fd.login.Screens.logInWithPassword;
import static nl.fd.login.Screens.next;
import static nl.fd.login.Screens.shows;
import static nl.fd.login.Screens.tap;
import static nl.fd.login.Screens.texts;
import static nl.fd.login.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.test.core.app.ApplicationProvider;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;

import nl.fd.StandIn;
import nl.selsaren.pinchplayer3.service.MediaService;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/** J13: logging in from the account menu, with a password and with single sign-on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ServiceController<MediaService> player;
    private HomeActivity home;

    /** The player's service ends with each test, so the next test's player can open its media session. */
    @After
    public void stopPlayer() {
        player.destroy();
    }

    @Before
    public void start() throws Exception {
        StandIn.ensureStarted();
        player = StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
        home = Screens.startApp();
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
        assertTrue(!login.isFinishing());
    }

    @Test
    public void singleSignOnRedirectsBackToTheLogin() throws Exception {
        AccountActivity account = Screens.accountPage(home);
        tap(account, R.id.login_button);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        LoginActivity login = controller.get();
        Screens.logInWithSso(controller, "anna@company.example", "sso123");
        waitFor("login closes", login::isFinishing);
        waitFor("the user on the account page", () -> texts(account).contains("Anna Bedrijf"));
    }
}
