package nl.fd.article;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;

/**
 * From the app's start, with the settings (paywall on) fetched, a logged-out reader reads a free article, and a
 * locked one shows the register notice, not the article.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessWallTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void freeArticleOpensForALoggedOutReader() throws Exception {
        ArticleHorizontalScrollActivity article = Screens.openFromStart("Energieprijzen dalen voor het eerst in een jaar");
        // Only this page holds the free article; the pages beside it are paid ones, with the notice.
        List<String> texts = RunningApp.waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        assertTrue(String.valueOf(texts), texts.contains("De prijs van gas is deze maand voor het eerst in een jaar gedaald."));
    }

    @Test
    public void lockedArticleShowsTheRegisterNotice() throws Exception {
        ArticleHorizontalScrollActivity article = Screens.openFromStart("Kabinet presenteert plan voor de woningmarkt");
        List<String> texts = RunningApp.waitFor(article, "Log in om verder te lezen");
        assertTrue(String.valueOf(texts), texts.contains("Log in om verder te lezen"));
        assertFalse(String.valueOf(texts), texts.contains("Het kabinet wil de bouw van huizen versnellen."));
    }
}
