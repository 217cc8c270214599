package nl.fd.lists;

import static nl.fd.lists.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** Comments: the article bar's comment button shows the article's comments; a logged-in reader posts one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    private ServiceController<?> media;

    @Before
    public void start() throws Exception {
        media = Screen.start();
    }

    @After
    public void stop() {
        media.destroy();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void articleBarOpensCommentsAndPostsOne() throws Exception {
        SavedArticlesTest.logIn(ApplicationProvider.getApplicationContext(), "lezer@example.com", "lezer123");
        // A tap on the front page's teaser opens the article reader.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(home.getWindow().getDecorView(), "Energieprijzen dalen voor het eerst in een jaar");
        View teaser = withText(home.getWindow().getDecorView(), "Energieprijzen dalen voor het eerst in een jaar");
        while (!teaser.hasOnClickListeners()) teaser = (View) teaser.getParent();
        teaser.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity article = Robolectric.buildActivity(ArticleHorizontalScrollActivity.class, started).setup().get();
        waitFor(article.getWindow().getDecorView(), "Het is nog te vroeg om te juichen.");

        article.findViewById(R.id.navigation_comment).performClick();
        List<String> texts = waitFor(article.getWindow().getDecorView(), "Eindelijk goed nieuws.");
        assertTrue(String.valueOf(texts), texts.contains("2 reacties"));
        assertTrue(String.valueOf(texts), texts.contains("Eindelijk goed nieuws."));

        // The post button works once there is text; the list then reloads with the new comment.
        ((EditText) article.findViewById(R.id.commentEdit)).setText("Goed om te lezen.");
        article.findViewById(R.id.commentButton).performClick();
        texts = waitFor(article.getWindow().getDecorView(), "3 reacties");
        assertTrue(String.valueOf(texts), texts.contains("3 reacties"));
        assertEquals("", ((EditText) article.findViewById(R.id.commentEdit)).getText().toString());
    }
}
