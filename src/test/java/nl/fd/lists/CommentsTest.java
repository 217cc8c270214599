/*
 * Walks a logged-in reader from the front page into an article and through its comments, under
 * Robolectric with the RunningApp rule. Each step waits with waitFor for a text that the next step
 * needs, and the asserts search the list of texts it returns. The comment form is used only after
 * the comment list has shown, so the post reloads a list that is already loaded.
 */
package nl.fd.lists;

import static nl.fd.RunningApp.clickable;
import static nl.fd.RunningApp.logIn;
import static nl.fd.RunningApp.next;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.RunningApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** Comments: the article bar's comment button shows the article's comments; a logged-in reader posts one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void articleBarOpensCommentsAndPostsOne() throws Exception {
        // The login comes before HomeActivity is built, so the article and its comment form are
        // opened under this account.
        logIn("lezer@example.com", "lezer123");
        // A tap on the front page's teaser opens the article reader.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(home, "Energieprijzen dalen voor het eerst in een jaar");
        clickable(withText(home.getWindow().getDecorView(), "Energieprijzen dalen voor het eerst in een jaar")).performClick();
        Activity article = next(home, ArticleHorizontalScrollActivity.class);
        waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");

        article.findViewById(R.id.navigation_comment).performClick();
        List<String> texts = waitFor(article, "Eindelijk goed nieuws.");
        assertTrue(String.valueOf(texts), texts.contains("2 reacties"));
        assertTrue(String.valueOf(texts), texts.contains("Eindelijk goed nieuws."));

        // The post button works once there is text; the list then reloads with the new comment.
        ((EditText) article.findViewById(R.id.commentEdit)).setText("Goed om te lezen.");
        article.findViewById(R.id.commentButton).performClick();
        // Waiting on the count, not the new comment's text, checks that the whole list reloaded:
        // two reacties before the post, three after it.
        texts = waitFor(article, "3 reacties");
        assertTrue(String.valueOf(texts), texts.contains("3 reacties"));
        // The emptied field shows that the post went through and the form was reset.
        assertEquals("", ((EditText) article.findViewById(R.id.commentEdit)).getText().toString());
    }
}
