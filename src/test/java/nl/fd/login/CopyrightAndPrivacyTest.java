package nl.fd.login;

import static nl.fd.RunningApp.shows;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** J23: the account page's service link, and the copyright & privacy page with its links, open in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class CopyrightAndPrivacyTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void publisherLinksOpenInTheApp() throws Exception {
        HomeActivity home = RunningApp.startApp();
        AccountActivity account = Screens.accountPage(home);
        tapOpensInApp(account, R.id.service_button, "https://publisher.example/service");
        tap(account, R.id.copyright_and_privacy_button);
        waitFor("copyright & privacy page", () -> shows(account, R.id.privacy_button));
        tapOpensInApp(account, R.id.privacy_button, "https://publisher.example/privacy");
        tapOpensInApp(account, R.id.copyright_button, "https://publisher.example/copyright");
    }

    /** The link on another host opens in the app's web page (ArticleActivity), not in a browser. */
    private static void tapOpensInApp(AccountActivity account, int id, String url) throws Exception {
        tap(account, id);
        waitFor("link opened", () -> shadowOf(account).peekNextStartedActivity() != null);
        Intent page = shadowOf(account).getNextStartedActivity();
        assertEquals(page.toUri(0), ArticleActivity.class.getName(), page.getComponent() == null ? null : page.getComponent().getClassName());
        WebLink link = Parcels.unwrap(page.getParcelableExtra(WebLink.class.getName()));
        assertEquals(url, link.getUrl());
    }
}
