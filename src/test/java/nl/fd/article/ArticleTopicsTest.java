package nl.fd.article;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.ArticleContentAdapter;
import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** J6, J18: below the article a logged-in reader sees its topics row, and follows a topic from it (the follow dialog opens). */
@RunWith(RobolectricTestRunner.class)
public class ArticleTopicsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void topicsRowFollowsATopic() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        RunningApp.waitFor(article, "Wat betekent dit?");
        RecyclerView blocks = (RecyclerView) RunningApp.find(article.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && RunningApp.withText(v, "Wat betekent dit?") != null && ((RecyclerView) v).getAdapter() instanceof ArticleContentAdapter);
        blocks.scrollToPosition(blocks.getAdapter().getItemCount() - 1);
        List<String> texts = RunningApp.waitFor(article, "Olie en gas");
        assertTrue(String.valueOf(texts), texts.contains("Gekoppelde onderwerpen") && texts.contains("Energie"));

        // The follow button in the row of the topic Energie.
        RunningApp.find(blocks, v -> v.getId() == R.id.topic_follow && RunningApp.withText((View) v.getParent(), "Energie") != null).performClick();
        RunningApp.waitFor("follow dialog", () -> article.getSupportFragmentManager().findFragmentByTag("bottomFollowDialog") != null);
    }
}
