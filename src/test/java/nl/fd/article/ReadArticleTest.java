package nl.fd.article;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;

/** J6: a tap on a front-page teaser opens the article natively, with its blocks and, below them, the related articles. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void teaserOpensTheArticleWithItsBlocks() throws Exception {
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        List<String> texts = Screens.scrollTo(article, "Het is nog te vroeg om te juichen.");
        assertTrue(String.valueOf(texts), texts.contains("Wat betekent dit?"));
        assertTrue(String.valueOf(texts), texts.contains("Een gasmeter. Foto: redactie"));
        assertTrue(String.valueOf(texts), texts.contains("Het is nog te vroeg om te juichen."));
    }

    @Test
    public void theRelatedFooterShowsItsTeasersAndOpensOne() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        String related = "Netbeheerders waarschuwen voor vol stroomnet";
        List<String> texts = Screens.scrollTo(article, related);
        assertTrue(String.valueOf(texts), texts.contains("Meer over dit onderwerp"));
        RunningApp.clickable(Screens.withText(article, related)).performClick();
        ArticleHorizontalScrollActivity opened = RunningApp.next(article, ArticleHorizontalScrollActivity.class);
        texts = RunningApp.waitFor(opened, related);
        assertTrue(String.valueOf(texts), texts.contains(related));
    }
}
