/*
 * Opens one article by its URL through ArticleActivity and checks how a stock quote inside a
 * paragraph is rendered. Online, the paragraph's text ends with the ticker, price and change,
 * joined by non-breaking spaces. After RunningApp.disconnect, the quote is dropped and the
 * paragraph ends right after its label and a space.
 */
package nl.fd.article;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.glide.Urls;
import nl.fd.RunningApp;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.ArticleActivity;

/** A stock quote inside a paragraph shows the stand-in's live price (an article opened by its link, as links in text do). */
@RunWith(RobolectricTestRunner.class)
public class StockQuoteTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void stockQuoteInText() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WebLink link = WebLink.fromUrl(Urls.siteUrl + "tech/1004/chipmaker-opent-nieuwe-fabriek");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createIntent(context, link, null)).setup().get();
        String quoted = "Het bedrijf investeert twee miljard euro. Koers: CHP:\u00a0EUR301.10\u00a0-1.20%";
        List<String> texts = RunningApp.waitFor(article, quoted);
        assertTrue(String.valueOf(texts), texts.contains(quoted));
    }

    /** Offline the quote is left out; it ends its paragraph, so nothing but blanks follows it. */
    @Test
    public void stockQuoteHiddenOffline() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Disconnecting before the activity is built means the very first load of the article
        // already runs offline.
        RunningApp.disconnect();
        WebLink link = WebLink.fromUrl(Urls.siteUrl + "tech/1004/chipmaker-opent-nieuwe-fabriek");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createIntent(context, link, null)).setup().get();
        List<String> texts = RunningApp.waitFor(article, "De nieuwe fabriek staat in het zuiden van het land.");
        // The expected text keeps the space after the label: the whole quote is removed, not the
        // text around it.
        assertTrue(String.valueOf(texts), texts.contains("Het bedrijf investeert twee miljard euro. Koers: "));
    }
}
