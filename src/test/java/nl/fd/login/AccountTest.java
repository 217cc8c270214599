/*
 * Logs in from the started app through Screens.loggedIn. It then checks that the account page
 * shows the name and e-mail, that the saved-articles button starts the FAVORITES overview, and
 * that logging out brings back the login button and drops the name.
 */
package nl.fd.login;

import static nl.fd.RunningApp.shows;
import static nl.fd.RunningApp.texts;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.data.entity.ArticleCategory;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.ArticleOverviewActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** The account page shows who is logged in, leads to the saved articles, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void accountPageShowsTheUserAndLogsOut() throws Exception {
        HomeActivity home = RunningApp.startApp();
        AccountActivity account = Screens.loggedIn(home, "lezer@example.com", "lezer123");
        // texts(account) is read again on every poll, so the wait ends once both the name and the
        // e-mail show.
        waitFor("name and e-mail", () -> texts(account).contains("Lotte Lezer") && texts(account).contains("lezer@example.com"));

        // The saved articles: the overview of the FAVORITES category.
        tap(account, R.id.saved_articles_button);
        Intent saved = shadowOf(account).getNextStartedActivity();
        assertEquals(ArticleOverviewActivity.class.getName(), saved.getComponent().getClassName());
        // The category travels as a Parceler-wrapped extra keyed by the ArticleCategory class
        // name, so it is unwrapped before the comparison.
        assertEquals(ArticleCategory.FAVORITES, Parcels.unwrap(saved.getParcelableExtra(ArticleCategory.class.getName())));

        tap(account, R.id.logout_button);
        // The login button showing again marks the end of the logout; the name check runs only
        // after that.
        waitFor("logged out", () -> shows(account, R.id.login_button));
        assertTrue(!texts(account).contains("Lotte Lezer"));
    }
}
