package nl.fd.lists;

import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.auth.UserPreferences;
import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.fragment.HomeSectionsFragment;

/**
 * The front page's stock ticker: the app loads the stand-in's streamer page in a hidden WebView and subscribes to its
 * five instruments; the page's script answers through the AndroidBridge. Robolectric's WebView runs no script, so the
 * test makes the bridge calls the page's script makes for the ids the app subscribed to, with the page's own updates.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTickerTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void frontPageTickerShowsTheStreamedQuotes() throws Exception {
        // The manifest's startup provider starts ProcessLifecycleOwner: the app fetches its settings (the ticker flag).
        Robolectric.setupContentProvider(InitializationProvider.class, "nl.fdmg.fd.androidx-startup");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeSectionsFragment front = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HomeSectionsFragment) front = (HomeSectionsFragment) f;
        WebView webView = (WebView) field(field(front, "stockTickerRepository"), "webView");
        ShadowWebView page = shadowOf(webView);
        // Robolectric's WebView loads no page and reports nothing: the test reports the streamer page finished.
        waitFor("streamer page loaded", () -> page.getLastLoadDataWithBaseURL() != null);
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadDataWithBaseURL().baseUrl);
        // The ticker shows for the settings' ticker flag, fetched on coming to the foreground; once the app has it the
        // user pulls the front page to refresh (on a first start the page may have loaded before the flag came).
        UserPreferences settings = (UserPreferences) field(front, "loginState");
        waitFor("settings fetched", settings::isVerified);
        front.onRefresh();
        waitFor("subscribed", () -> String.valueOf(page.getLastEvaluatedJavascript()).startsWith("subscribeTo"));
        Matcher subscribed = Pattern.compile("subscribeTo\\((\\[.*\\])\\);").matcher(String.valueOf(page.getLastEvaluatedJavascript()));
        assertTrue(page.getLastEvaluatedJavascript(), subscribed.matches());

        // The page's script: subscribeTo(ids) sends each update [id, type, value, time] whose id was subscribed to.
        Matcher json = Pattern.compile("<script type=\"application/json\" id=\"updates\">(.*?)</script>").matcher(page.getLastLoadDataWithBaseURL().data);
        assertTrue(page.getLastLoadDataWithBaseURL().data, json.find());
        JSONArray updates = new JSONArray(json.group(1)), ids = new JSONArray(subscribed.group(1));
        Object bridge = page.getJavascriptInterface("AndroidBridge");
        Method onUpdate = bridge.getClass().getMethod("onStockValueUpdate", int.class, String.class, String.class, String.class);
        onUpdate.setAccessible(true);
        for (int i = 0; i < updates.length(); i++) {
            JSONArray u = updates.getJSONArray(i);
            for (int j = 0; j < ids.length(); j++) {
                if (ids.getInt(j) == u.getInt(0)) onUpdate.invoke(bridge, u.getInt(0), u.getString(1), u.getString(2), u.getString(3));
            }
        }
        List<String> texts = waitFor(home, "44210.50");
        for (String shown : new String[] {"AEX", "912.40", "+0.35", "1020.15", "-0.12", "44210.50", "1.08", "74.30", "+1.10"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
