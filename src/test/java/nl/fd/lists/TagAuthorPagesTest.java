package nl.fd.lists;

import static nl.fd.lists.Screen.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import nl.fd.ui.activity.ArticleOverviewActivity;

/** The tag and author pages an article's links open: a header for the tag or author above their articles. */
@RunWith(RobolectricTestRunner.class)
public class TagAuthorPagesTest {
    private ServiceController<?> media;

    @Before
    public void start() throws Exception {
        media = Screen.start();
    }

    @After
    public void stop() {
        media.destroy();
    }

    @Test
    public void tagAndAuthorPagesShowTheirHeaderAndArticles() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();

        ArticleOverviewActivity tag = Robolectric.buildActivity(ArticleOverviewActivity.class,
                ArticleOverviewActivity.createTagIntent(context, "energie")).setup().get();
        List<String> texts = waitFor(tag.getWindow().getDecorView(), "Netbeheerders waarschuwen voor vol stroomnet");
        assertTrue(String.valueOf(texts), texts.contains("Nieuws over olie, gas en stroom."));
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));

        ArticleOverviewActivity author = Robolectric.buildActivity(ArticleOverviewActivity.class,
                ArticleOverviewActivity.createAuthorIntent(context, "tom-bakker")).setup().get();
        texts = waitFor(author.getWindow().getDecorView(), "Column: de begroting is een belofte");
        assertTrue(String.valueOf(texts), texts.contains("Politiek verslaggever."));
        assertTrue(String.valueOf(texts), texts.contains("Kabinet presenteert plan voor de woningmarkt"));
    }
}
