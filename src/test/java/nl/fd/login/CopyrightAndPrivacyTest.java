package nl.fd.login;

import static nl.fd.RunningApp.shows;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.glide.Urls;
import nl.fd.RunningApp;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** The account page's service link, and the copyright & privacy page with its links, open the publisher's pages in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class CopyrightAndPrivacyTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void publisherLinksOpenInTheApp() throws Exception {
        HomeActivity home = RunningApp.startApp();
        AccountActivity account = Screens.accountPage(home);
        tapOpensInApp(account, R.id.service_button, "service", "Klantenservice");
        tap(account, R.id.copyright_and_privacy_button);
        waitFor("copyright & privacy page", () -> shows(account, R.id.privacy_button));
        tapOpensInApp(account, R.id.privacy_button, "privacy", "Privacyverklaring");
        tapOpensInApp(account, R.id.copyright_button, "copyright", "Copyright");
    }

    /** The link on another host opens in the app's web page (ArticleActivity, not a browser), which loads the page: no error layout. */
    private static void tapOpensInApp(AccountActivity account, int id, String path, String title) throws Exception {
        tap(account, id);
        // Peeking rather than taking leaves the started intent in place for the unwrap below.
        waitFor("link opened", () -> shadowOf(account).peekNextStartedActivity() != null);
        WebLink link = Parcels.unwrap(shadowOf(account).peekNextStartedActivity().getParcelableExtra(WebLink.class.getName()));
        // The path is appended directly, so the service button expects publisherUrl followed by
        // "service".
        assertEquals(Urls.publisherUrl + path, link.getUrl());
        View page = RunningApp.next(account, ArticleActivity.class).getWindow().getDecorView();
        // The one-element array lets the lambda below store the loaded data, since a lambda can
        // only capture effectively final locals.
        ShadowWebView.LoadDataWithBaseURL[] loaded = {null};
        waitFor("page loaded", () -> (loaded[0] = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL()) != null);
        // The loaded HTML is the assertion message, so a failure prints what the page actually
        // received.
        assertTrue(loaded[0].data, loaded[0].data.contains("<title>" + title + "</title>"));
        assertEquals(View.GONE, page.findViewById(R.id.error_layout).getVisibility());
    }
}
