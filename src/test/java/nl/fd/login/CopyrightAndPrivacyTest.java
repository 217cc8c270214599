package nl.fd.login;

import static nl.fd.RunningApp.shows;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** J23: the account page's copyright & privacy page, and its privacy link. */
@RunWith(RobolectricTestRunner.class)
public class CopyrightAndPrivacyTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void privacyLinkFromTheCopyrightPage() throws Exception {
        HomeActivity home = RunningApp.startApp();
        AccountActivity account = Screens.accountPage(home);
        tap(account, R.id.copyright_and_privacy_button);
        waitFor("copyright & privacy page", () -> shows(account, R.id.privacy_button));
        tap(account, R.id.privacy_button);
        waitFor("link opened", () -> shadowOf(account).peekNextStartedActivity() != null);
        Intent page = shadowOf(account).getNextStartedActivity();
        assertTrue(page.toUri(0), page.toUri(0).contains("privacy"));
    }
}
