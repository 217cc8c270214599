package nl.fd.article;

import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.StandIn;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;

/** J6: a tap on a front-page teaser opens the article natively, with its blocks. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {
    @Test
    public void teaserOpensTheArticleWithItsBlocks() throws Exception {
        StandIn.ensureStarted();
        StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        List<String> texts = Screens.await(article, "Het is nog te vroeg om te juichen.");
        assertTrue(String.valueOf(texts), texts.contains("Wat betekent dit?"));
        assertTrue(String.valueOf(texts), texts.contains("Een gasmeter. Foto: redactie"));
        assertTrue(String.valueOf(texts), texts.contains("Het is nog te vroeg om te juichen."));
    }
}
