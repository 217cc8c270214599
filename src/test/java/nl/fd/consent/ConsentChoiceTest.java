package nl.fd.consent;

import static nl.fd.RunningApp.waitFor;
import static nl.fd.RunningApp.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.glide.Urls;
import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/**
 * The consent message shows on an article screen; the choice made in its settings decides which embeds the
 * article shows, and a stored choice is not asked again.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the article's list lays out its embeds below the fold.
@Config(qualifiers = "h2000dp")
public class ConsentChoiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void embedsFollowTheChoice() throws Exception {
        String twitterBlocked = app.getString(R.string.blocked_content_text, "Twitter");
        String youTubeBlocked = app.getString(R.string.blocked_content_text, "Youtube");

        View article = openArticle();
        waitFor(youTubeBlocked, () -> withText(article, youTubeBlocked) != null);
        assertNotNull(withText(article, twitterBlocked));
        withText(article, "Settings").performClick();
        withText(article, "Social posts").performClick();
        withText(article, "Save").performClick();
        assertNull(withText(article, "Save"));

        View again = openArticle();
        waitFor(youTubeBlocked, () -> withText(again, youTubeBlocked) != null);
        assertNull(withText(again, twitterBlocked));
        assertNull(withText(again, "Accept all"));
    }

    /** The article as a link in the app opens it: the home screen hands it to the article screen. */
    private View openArticle() throws Exception {
        Intent link = HomeActivity.createIntent(app).putExtra("articleUrl", Urls.siteUrl + "politiek/1007/column-de-begroting-is-een-belofte");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get().getWindow().getDecorView();
    }
}
