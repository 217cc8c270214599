/*
 * Covers opening and reading articles natively. Two tests open an article from the front page and
 * scroll its list, collecting the texts shown on the way. One checks heading, caption and body
 * blocks; the other checks the related-articles footer and that tapping a related teaser opens it
 * in a new reader. The third test opens an unknown article by link and counts the SEVERE records
 * from the article fragment's java.util.logging logger. It then checks that the reload button
 * produces a second failing request.
 */
package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.glide.Urls;

import nl.fd.RunningApp;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.fragment.NativeArticleFragment;

/** A tap on a front-page teaser opens the article natively, with its blocks and, below them, the related articles; an article the server doesn't know offers a reload that asks it again. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void teaserOpensTheArticleWithItsBlocks() throws Exception {
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        // scrollTo returns every text seen while scrolling down to the last body line, so blocks
        // that have already scrolled off screen still count.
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
        // The assertions that follow read the newly opened reader, not the first one.
        ArticleHorizontalScrollActivity opened = RunningApp.next(article, ArticleHorizontalScrollActivity.class);
        texts = RunningApp.waitFor(opened, related);
        assertTrue(String.valueOf(texts), texts.contains(related));
    }

    @Test
    public void anUnknownArticlesReloadAsksAgain() throws Exception {
        List<String> failures = new ArrayList<>(); // each failed load, as the fragment logs it with the stand-in's answer
        Handler failed = new Handler() {
            // Only SEVERE records are counted, each stored as the text of its throwable, so log
            // records at other levels leave the count unchanged.
            @Override public void publish(LogRecord record) { if (record.getLevel() == Level.SEVERE) failures.add(String.valueOf(record.getThrown())); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        Logger log = Logger.getLogger(NativeArticleFragment.class.getName()); // held, so that the fragment's logger is this one
        log.addHandler(failed);
        WebLink link = WebLink.fromUrl(Urls.siteUrl + "economie/4199/onbekend");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createIntent(ApplicationProvider.getApplicationContext(), link, null)).setup().get();
        List<String> texts = RunningApp.waitFor(article, "Opnieuw laden");
        assertTrue(String.valueOf(texts), texts.contains("Probeer het later opnieuw") && texts.contains("Opnieuw laden"));
        // Exactly one failure after the first load: the error screen with its reload button came
        // from that single request.
        assertEquals(1, failures.size());
        RunningApp.clickable(Screens.withText(article, "Opnieuw laden")).performClick();
        // The reload must produce a second SEVERE record; waitFor fails if the count never reaches
        // 2.
        RunningApp.waitFor("asked again", () -> failures.size() == 2);
        log.removeHandler(failed);
        // The second recorded throwable's text must contain 404, which shows the reload asked the
        // server again and got a not-found answer.
        assertTrue(String.valueOf(failures), failures.get(1).contains("404"));
    }
}
