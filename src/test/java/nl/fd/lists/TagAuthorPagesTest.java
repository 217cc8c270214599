/*
 * Reaches the tag page the way a reader does: Screens.openFromFrontPage opens the article, and the
 * test finds the visible header label, checks that it reads Energie and taps it, then next()
 * builds the started overview. The author page is built straight from createAuthorIntent with an
 * author slug. Each page is checked for its header text and its articles. The second test
 * recreates the author page through its ActivityController and checks that the same texts come
 * back.
 */
package nl.fd.lists;

import static nl.fd.RunningApp.find;
import static nl.fd.RunningApp.next;
import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nl.fd.RunningApp;
import nl.fd.article.Screens;
import nl.fd.ui.activity.ArticleOverviewActivity;
import nl.fdmg.fd.R;

/** The tag and author pages an article's links open: a header for the tag or author above their articles, kept when the screen is recreated. */
@RunWith(RobolectricTestRunner.class)
public class TagAuthorPagesTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void tagAndAuthorPagesShowTheirHeaderAndArticles() throws Exception {
        // The label of an article's header ("Energie", as shown) opens the tag page.
        Activity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        // The id alone could match a view that isn't on screen; isShown() limits the search to a
        // visible label.
        View label = find(article.getWindow().getDecorView(), v -> v.getId() == R.id.article_meta_label && v.isShown());
        assertNotNull(label);
        // contentEquals compares against the CharSequence the TextView holds, which need not be a
        // String.
        assertTrue(((TextView) label).getText().toString(), "Energie".contentEquals(((TextView) label).getText()));
        label.performClick();
        ArticleOverviewActivity tag = next(article, ArticleOverviewActivity.class);
        // Waits on an article that appears only on the tag page; the tag's description and the
        // opened article must show next to it.
        List<String> texts = waitFor(tag, "Netbeheerders waarschuwen voor vol stroomnet");
        assertTrue(String.valueOf(texts), texts.contains("Nieuws over olie, gas en stroom."));
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
        assertTrue(String.valueOf(texts), texts.contains("Netbeheerders waarschuwen voor vol stroomnet"));

        Context context = ApplicationProvider.getApplicationContext();
        // The author page needs no article to open it: createAuthorIntent takes the author's slug
        // directly.
        ArticleOverviewActivity author = Robolectric.buildActivity(ArticleOverviewActivity.class,
                ArticleOverviewActivity.createAuthorIntent(context, "tom-bakker")).setup().get();
        texts = waitFor(author, "Column: de begroting is een belofte");
        assertTrue(String.valueOf(texts), texts.contains("Politiek verslaggever."));
        assertTrue(String.valueOf(texts), texts.contains("Kabinet presenteert plan voor de woningmarkt"));
    }

    @Test
    public void authorPageStillShowsItsArticlesAfterRecreate() throws Exception {
        ActivityController<ArticleOverviewActivity> author = Robolectric.buildActivity(ArticleOverviewActivity.class,
                ArticleOverviewActivity.createAuthorIntent(ApplicationProvider.getApplicationContext(), "tom-bakker")).setup();
        waitFor(author.get(), "Column: de begroting is een belofte");

        // recreate() rebuilds the activity, so author.get() now returns a new instance whose
        // header and list have to show again.
        author.recreate();
        List<String> texts = waitFor(author.get(), "Column: de begroting is een belofte");
        assertTrue(String.valueOf(texts), texts.contains("Politiek verslaggever."));
        assertTrue(String.valueOf(texts), texts.contains("Kabinet presenteert plan voor de woningmarkt"));
    }
}
