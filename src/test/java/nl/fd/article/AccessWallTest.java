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

/** J12: a locked article shows the register notice to a logged-out reader, not the article. */
@RunWith(RobolectricTestRunner.class)
public class AccessWallTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void lockedArticleShowsTheRegisterNotice() throws Exception {
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Kabinet presenteert plan voor de woningmarkt");
        List<String> texts = RunningApp.waitFor(article, "Log in om verder te lezen");
        assertTrue(String.valueOf(texts), texts.contains("Log in om verder te lezen"));
        assertFalse(String.valueOf(texts), texts.contains("Het kabinet wil de bouw van huizen versnellen."));
    }
}
