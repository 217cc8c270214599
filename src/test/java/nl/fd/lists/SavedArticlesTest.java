/*
 * Checks the saved-articles screen against the favorites API directly. favorites() gets its own
 * bearer token with a password grant and calls the favorites endpoint, so each test sets the saved
 * list on the server before opening the screen and can afterwards read what the screen changed.
 * The swipe test builds the list from the intent the account page started, removes an item with
 * swipeLeft's touch stream, then polls the API until the removal arrives before reading the list
 * again. Both tests save value=1004 and expect the Chipmaker article, and the swipe on Chipmaker
 * is checked by the absence of id 1004.
 */
package nl.fd.lists;

import static nl.fd.RunningApp.find;
import static nl.fd.RunningApp.idle;
import static nl.fd.RunningApp.logIn;
import static nl.fd.RunningApp.texts;
import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.data.entity.ArticleCategory;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.ArticleOverviewActivity;
import nl.fdmg.fd.R;
import app.glide.Urls;
import com.google.gson.JsonParser;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Saved articles: the account page's link opens the logged-in user's saved articles; a swipe removes one at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SavedArticlesTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    /** Asks the stand-in for lezer's favorites, under a token of the test's own. */
    private static String favorites(String method, String query) throws Exception {
        // A new client and a new token on every call, so nothing is carried between calls.
        OkHttpClient http = new OkHttpClient();
        // A password grant with the test account's credentials; the token endpoint answers with
        // JSON, and its access_token becomes the bearer header.
        RequestBody form = new FormBody.Builder().add("grant_type", "password").add("client_id", "CLIENT_ID")
                .add("client_secret", "CLIENT_SECRET").add("username", "lezer@example.com").add("password", "lezer123").build();
        try (Response token = http.newCall(new Request.Builder().url(Urls.loginUrl + "protocol/openid-connect/token").post(form).build()).execute()) {
            String bearer = "Bearer " + JsonParser.parseString(token.body().string()).getAsJsonObject().get("access_token").getAsString();
            // OkHttp refuses a body on GET and requires one on POST, so every method except GET
            // sends an empty body; the query carries either the article id (value=) or the page.
            Request request = new Request.Builder().url(Urls.apiUrl + "favorites?" + query).header("Authorization", bearer)
                    .method(method, method.equals("GET") ? null : RequestBody.create(new byte[0])).build();
            try (Response answer = http.newCall(request).execute()) {
                // Returns the raw body text; callers search it as a string and don't parse it.
                return answer.body().string();
            }
        }
    }

    /** A finger drawn leftwards across the view, as ItemTouchHelper reads a swipe. */
    private static void swipeLeft(RecyclerView list, View item) throws InterruptedException {
        // The finger goes down 10px inside the right edge, at the item's vertical middle, so the
        // touch lands on that item.
        float y = item.getTop() + item.getHeight() / 2f, from = item.getRight() - 10f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves of a tenth of the width each, 10 ms apart; for a 400px item that is 40px per
        // step, covering the full width by 100 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * item.getWidth() / 10f, y, 0));
        }
        // The up comes a full item width left of the start at 110 ms, just after the last move at
        // 100 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from - item.getWidth(), y, 0));
    }

    @Test
    public void accountPageListsSavedArticlesAndSwipeRemovesOne() throws Exception {
        logIn("lezer@example.com", "lezer123");
        // Two saved articles, as the article bar's bookmark saves them.
        favorites("POST", "value=1004");
        favorites("POST", "value=1001");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Idling lets the account screen finish its setup; the click then only records an intent,
        // which the test builds into the next screen itself.
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.saved_articles_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(account).getNextStartedActivity();
        // Building from the recorded intent keeps the extras the account page put in it.
        ArticleOverviewActivity saved = Robolectric.buildActivity(ArticleOverviewActivity.class, started).setup().get();
        List<String> texts = waitFor(saved, "Chipmaker opent nieuwe fabriek");
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
        assertTrue(String.valueOf(texts), texts.contains("Chipmaker opent nieuwe fabriek"));

        RecyclerView list = (RecyclerView) find(saved.getWindow().getDecorView(), RecyclerView.class::isInstance);
        // Found by its text among the children the RecyclerView has laid out.
        View chipmaker = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Chipmaker opent nieuwe fabriek")) chipmaker = list.getChildAt(i);
        }
        swipeLeft(list, chipmaker);
        // Polls for up to 50 idle rounds while "1004" still appears anywhere on the first page;
        // the assert below then checks the exact id field.
        for (int i = 0; i < 50 && favorites("GET", "page=0").contains("1004"); i++) idle();
        assertFalse(favorites("GET", "page=0").contains("\"id\":\"1004\""));
        // A few more idle rounds let the list redraw after the removal before its texts are read.
        for (int i = 0; i < 5; i++) idle();
        texts = texts(list);
        assertFalse(String.valueOf(texts), texts.contains("Chipmaker opent nieuwe fabriek"));
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
    }

    /** One saved article shows without the notice for an empty list. */
    @Test
    public void oneSavedArticleShowsWithoutEmptyNotice() throws Exception {
        logIn("lezer@example.com", "lezer123");
        favorites("POST", "value=1004");
        // With 1001 removed, only 1004 is saved, so the list holds exactly one item.
        favorites("DELETE", "value=1001");
        // Opens the same FAVORITES overview that the account page opens, built directly from the
        // category intent.
        Intent intent = ArticleOverviewActivity.createCategoryIntent(ApplicationProvider.getApplicationContext(), ArticleCategory.FAVORITES, null);
        List<String> texts = waitFor(Robolectric.buildActivity(ArticleOverviewActivity.class, intent).setup().get(), "Chipmaker opent nieuwe fabriek");
        assertTrue(String.valueOf(texts), texts.contains("Chipmaker opent nieuwe fabriek") && !texts.contains("Geen bewaarde artikelen"));
    }
}
