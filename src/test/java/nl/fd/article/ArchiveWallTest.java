/*
 * Logs in as a reader without the archive role and opens an archive article directly from its web
 * link. It then waits for the archive wall's title and checks that the article's body text is not
 * shown.
 */
package nl.fd.article;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.glide.Urls;
import nl.fd.RunningApp;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.ArticleActivity;

/** The server's 401 reason picks the wall: a logged-in reader without the archive role gets the archive wall. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveWallTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void archiveArticleShowsTheArchiveWall() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // logIn runs the credential login on its own thread and waits until it answers, asserting
        // an empty auth result, so the session exists before the article is fetched.
        RunningApp.logIn("gast@example.com", "gast123");
        WebLink link = WebLink.fromUrl(Urls.siteUrl + "economie/1008/archief-hoe-de-bankencrisis-begon");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createIntent(context, link, null)).setup().get();
        List<String> texts = RunningApp.waitFor(article, context.getString(nl.fdmg.fd.R.string.archive_title));
        assertTrue(String.valueOf(texts), texts.contains(context.getString(nl.fdmg.fd.R.string.archive_title)));
        // texts holds only shown TextViews, so a body laid out but hidden behind the wall would
        // also count as absent.
        assertFalse(String.valueOf(texts), texts.contains("Het begon met een gerucht op een vrijdagmiddag."));
    }
}
