/*
 * Opens a site page that has no article id in ArticleActivity and checks that it is rendered in a
 * WebView. Robolectric's shadow records loadDataWithBaseURL, so the test polls for the WebView and
 * its loaded HTML. It then calls the client's onPageFinished itself and expects exactly one
 * article_page_load event on an EventService listener. Last, it reads the page's data-episode
 * attribute and calls postMessage on the audioPlayerAndroid interface by reflection, as the
 * button's onclick would. It then waits for the episode's title on screen.
 */
package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Html;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.glide.Urls;
import events.EventListener;
import events.EventService;
import nl.fd.RunningApp;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.ArticleActivity;

/**
 * A site page without an article id (the podcasts page of a section link) shows in a web view, and its
 * "Afspelen" button plays the episode through the page's audio bridge; a finished page sends its page-load event.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void podcastPageLoadsAndItsBridgePlays() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WebLink link = WebLink.builder(Urls.siteUrl + "podcasts").external(false).build();
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createIntent(context, link, null)).setup().get();
        WebView web = null;
        ShadowWebView.LoadDataWithBaseURL loaded = null;
        // The WebView and its content exist only after the page is loaded, so both are looked up
        // again on each of up to 50 idles.
        for (int i = 0; i < 50 && loaded == null; i++) {
            RunningApp.idle();
            web = (WebView) RunningApp.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
            loaded = web == null ? null : shadowOf(web).getLastLoadDataWithBaseURL();
        }
        assertTrue(loaded.data, loaded.data.contains("Afspelen"));
        // Robolectric's WebView reports nothing: the test reports the page finished; its page-load event goes out.
        List<String> sent = new ArrayList<>();
        // The listener is registered before onPageFinished is called, so the event that call sends
        // is caught.
        new EventService(context.getContentResolver()).register(new EventListener<String>("") {
            @Override
            public void onEvent(String event) {
                sent.add(event);
            }
        });
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded.baseUrl);
        RunningApp.idle();
        // List.of compares both order and count: exactly one event was sent, and no other.
        assertEquals(List.of("article_page_load"), sent);

        // The button's onclick: audioPlayerAndroid.postMessage(this.dataset.episode)
        Matcher episode = Pattern.compile("data-episode=\"([^\"]*)\"").matcher(loaded.data);
        assertTrue(episode.find());
        Object bridge = shadowOf(web).getJavascriptInterface("audioPlayerAndroid");
        // The attribute holds HTML-escaped text, so Html.fromHtml unescapes it to the string a
        // browser would pass. The bridge's class is not known here, hence the reflective call with
        // a single String parameter.
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, Html.fromHtml(episode.group(1), Html.FROM_HTML_MODE_LEGACY).toString());
        List<String> texts = RunningApp.waitFor(page, "De energierekening daalt");
        assertTrue(String.valueOf(texts), texts.contains("De energierekening daalt"));
    }
}
