package nl.fd.lists;

import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleOverviewActivity;

/** The tag and author pages an article's links open: a header for the tag or author above their articles. */
@RunWith(RobolectricTestRunner.class)
public class TagAuthorPagesTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void tagAndAuthorPagesShowTheirHeaderAndArticles() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();

        ArticleOverviewActivity tag = Robolectric.buildActivity(ArticleOverviewActivity.class,
                ArticleOverviewActivity.createTagIntent(context, "energie")).setup().get();
        List<String> texts = waitFor(tag, "Netbeheerders waarschuwen voor vol stroomnet");
        assertTrue(String.valueOf(texts), texts.contains("Nieuws over olie, gas en stroom."));
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));

        ArticleOverviewActivity author = Robolectric.buildActivity(ArticleOverviewActivity.class,
                ArticleOverviewActivity.createAuthorIntent(context, "tom-bakker")).setup().get();
        texts = waitFor(author, "Column: de begroting is een belofte");
        assertTrue(String.valueOf(texts), texts.contains("Politiek verslaggever."));
        assertTrue(String.valueOf(texts), texts.contains("Kabinet presenteert plan voor de woningmarkt"));
    }
}
