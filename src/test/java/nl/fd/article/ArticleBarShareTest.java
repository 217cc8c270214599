/*
 * Checks the share path for a reader who is not logged in. Tapping the article bar's share button
 * starts an Android chooser directly, with no dialog in between. The send intent wrapped in the
 * chooser must have text that contains the article's path.
 */
package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** The article bar's share button; a reader who may not gift shares the article's link. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBarShareTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void shareSendsTheArticleLink() throws Exception {
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        RunningApp.waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        article.findViewById(R.id.navigation_share).performClick();
        // getNextStartedActivity returns null until the app starts an activity, so the loop idles
        // up to 30 times. If no chooser comes, started stays null and the next line throws.
        Intent started = null;
        for (int i = 0; i < 30 && started == null; i++) {
            RunningApp.idle();
            started = shadowOf(article).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // ACTION_CHOOSER wraps the actual send intent in EXTRA_INTENT, so the text is read from
        // that inner intent and not from the chooser.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/economie/1001/energieprijzen-dalen-voor-het-eerst-in-een-jaar"));
    }
}
