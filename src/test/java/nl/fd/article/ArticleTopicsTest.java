package nl.fd.article;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** Below the article a logged-in reader sees its topics row, and follows a topic from it (the follow dialog opens). */
@RunWith(RobolectricTestRunner.class)
public class ArticleTopicsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void topicsRowFollowsATopic() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        List<String> texts = Screens.scrollTo(article, "Olie en gas");
        assertTrue(String.valueOf(texts), texts.contains("Gekoppelde onderwerpen") && texts.contains("Energie"));

        // The follow button in the row of the topic Energie.
        RunningApp.find(article.getWindow().getDecorView(), v -> v.getId() == R.id.topic_follow && v.isShown() && RunningApp.withText((View) v.getParent(), "Energie") != null).performClick();
        RunningApp.waitFor("follow dialog", () -> article.getSupportFragmentManager().findFragmentByTag("bottomFollowDialog") != null);
    }
}
