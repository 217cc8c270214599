package nl.fd.article;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** Below the article a logged-in reader sees its topics row, and follows a topic from it (the follow dialog opens; recreated while it shows, it closes). */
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

        tapFollow(article, "Energie", "bottomFollowDialog");
    }

    @Test
    public void followDialogShowingWhenTheArticleIsRecreated() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        HomeActivity home = Screens.home();
        RunningApp.clickable(Screens.withText(home, "Energieprijzen dalen voor het eerst in een jaar")).performClick();
        ActivityController<ArticleHorizontalScrollActivity> article =
                Robolectric.buildActivity(ArticleHorizontalScrollActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Screens.scrollTo(article.get(), "Olie en gas");
        tapFollow(article.get(), "Olie en gas", "bottomFollowDialog");

        // Turned while the dialog shows: the dialog is closed, and the row's button opens the dialog of the followed topic.
        article.recreate();
        RunningApp.idle();
        assertNull(article.get().getSupportFragmentManager().findFragmentByTag("bottomFollowDialog"));
        Screens.scrollTo(article.get(), "Olie en gas");
        tapFollow(article.get(), "Olie en gas", "bottomFollowingDialog");
    }

    /** Taps the follow button in the row of the topic; the dialog with this tag opens. */
    private static void tapFollow(ArticleHorizontalScrollActivity article, String topic, String dialogTag) throws Exception {
        RunningApp.find(article.getWindow().getDecorView(), v -> v.getId() == R.id.topic_follow && v.isShown() && RunningApp.withText((View) v.getParent(), topic) != null).performClick();
        RunningApp.waitFor(dialogTag, () -> article.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
    }
}
