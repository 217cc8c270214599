package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** J8: a subscriber swipes from the tapped article to the next of the list, a paid one, and reads it. */
@RunWith(RobolectricTestRunner.class)
public class SwipeArticlesTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void swipeShowsTheNextArticle() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        RunningApp.waitFor(article, "Het is nog te vroeg om te juichen.");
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
}
