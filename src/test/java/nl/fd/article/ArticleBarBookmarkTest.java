/*
 * Logs in, opens an article from the front page and taps the bar's bookmark. It then polls until
 * the icon's drawable comes from the bookmark_on resource.
 */
package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** A logged-in reader bookmarks the article from the article bar; the stand-in keeps the favorite and the icon turns on. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBarBookmarkTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void bookmarkAddsAFavorite() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        // Waiting for the body text makes sure the article and its bar are bound before the tap.
        RunningApp.waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        article.findViewById(R.id.navigation_bookmark).performClick();
        ImageView icon = article.findViewById(R.id.bookmark_image_view);
        for (int i = 0; i < 30 && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.bookmark_on; i++) RunningApp.idle();
        assertEquals(R.drawable.bookmark_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
