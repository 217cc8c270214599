package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** A subscriber swipes from the tapped article to the next of the list, a paid one, and reads it. */
@RunWith(RobolectricTestRunner.class)
public class SwipeArticlesTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void swipeShowsTheNextArticle() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        RunningApp.waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        ViewPager2 pager = article.findViewById(R.id.view_pager);
        int start = pager.getCurrentItem();
        pager.beginFakeDrag();
        // A drag over 60% of the page, as a swipe.
        for (int i = 0; i < 6; i++) {
            pager.fakeDragBy(-pager.getWidth() / 10f);
            RunningApp.idle();
        }
        pager.endFakeDrag();
        List<String> texts = RunningApp.waitFor(article, "Het kabinet wil de bouw van huizen versnellen.");
        assertEquals(start + 1, pager.getCurrentItem());
        assertTrue(String.valueOf(texts), texts.contains("Het kabinet wil de bouw van huizen versnellen."));
    }

    /** An article that the front page shows twice (its list, a section block) is one page of the reader, and shows. */
    @Test
    public void anArticleShownTwiceOpens() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Banken verhogen de spaarrente");
        String text = "Drie grote banken verhogen de rente op spaarrekeningen.";
        RunningApp.waitFor(article, text);
        assertTrue("on screen", RunningApp.withText(article.getWindow().getDecorView(), text).getGlobalVisibleRect(new Rect()));
    }
}
