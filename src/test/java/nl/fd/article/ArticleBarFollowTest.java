package nl.fd.article;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.fragment.ArticleTagsDialogFragment;
import nl.fdmg.fd.R;

/** The article bar's follow button opens the article's tags from the stand-in, to follow them. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBarFollowTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void followShowsTheArticlesTags() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        // The body text shows that the article has loaded, so the follow button acts on this
        // article.
        RunningApp.waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        article.findViewById(R.id.navigation_follow).performClick();
        Fragment tags = null;
        List<String> texts = List.of();
        // Up to 30 rounds. The dialog is added asynchronously, so it is looked up again each
        // round, and texts are read only once its view exists.
        for (int i = 0; i < 30 && !texts.contains("Energie"); i++) {
            RunningApp.idle();
            tags = article.getSupportFragmentManager().findFragmentByTag("myNewsDialog");
            if (tags != null && tags.getView() != null) texts = RunningApp.texts(tags.getView());
        }
        // The instanceof check also fails when no dialog was found; the message then prints null.
        assertTrue(String.valueOf(tags), tags instanceof ArticleTagsDialogFragment);
        assertTrue(String.valueOf(texts), texts.contains("Energie"));
    }
}
