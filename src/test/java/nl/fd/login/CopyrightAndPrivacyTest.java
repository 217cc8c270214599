package nl.fd.login;

import static nl.fd.login.Screens.shows;
import static nl.fd.login.Screens.tap;
import static nl.fd.login.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.StandIn;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** J23: the account page's copyright & privacy page, and its privacy link. */
@RunWith(RobolectricTestRunner.class)
public class CopyrightAndPrivacyTest {
    @Test
    public void privacyLinkFromTheCopyrightPage() throws Exception {
        StandIn.ensureStarted();
        StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
        HomeActivity home = Screens.startApp();
        AccountActivity account = Screens.accountPage(home);
        tap(account, R.id.copyright_and_privacy_button);
        waitFor("copyright & privacy page", () -> shows(account, R.id.privacy_button));
        tap(account, R.id.privacy_button);
        waitFor("link opened", () -> shadowOf(account).peekNextStartedActivity() != null);
        Intent page = shadowOf(account).getNextStartedActivity();
        assertTrue(page.toUri(0), page.toUri(0).contains("privacy"));
    }
}
