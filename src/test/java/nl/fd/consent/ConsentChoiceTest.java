package nl.fd.consent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.glide.Urls;
import nl.fd.StandIn;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/**
 * The consent message shows on an article screen; the choice made in its settings decides which embeds the
 * article shows, and a stored choice is not asked again.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the article's list lays out its embeds below the fold.
@Config(qualifiers = "h2000dp")
public class ConsentChoiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ServiceController<?> mediaService;

    @Before
    public void standIn() throws Exception {
        StandIn.ensureStarted();
        mediaService = StandIn.bindMediaService(app);
    }

    @After
    public void releaseMediaSession() {
        mediaService.destroy();
    }

    @Test
    public void embedsFollowTheChoice() throws Exception {
        String twitterBlocked = app.getString(R.string.blocked_content_text, "Twitter");
        String youTubeBlocked = app.getString(R.string.blocked_content_text, "Youtube");

        View article = openArticle();
        await(article, youTubeBlocked);
        assertNotNull(find(article, twitterBlocked));
        find(article, "Settings").performClick();
        find(article, "Social posts").performClick();
        find(article, "Save").performClick();
        assertNull(find(article, "Save"));

        View again = openArticle();
        await(again, youTubeBlocked);
        assertNull(find(again, twitterBlocked));
        assertNull(find(again, "Accept all"));
    }

    /** The article as a link in the app opens it: the home screen hands it to the article screen. */
    private View openArticle() throws Exception {
        Intent link = HomeActivity.createIntent(app).putExtra("articleUrl", Urls.siteUrl + "politiek/1007/column-de-begroting-is-een-belofte");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get().getWindow().getDecorView();
    }

    private static void await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && find(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(text + " in " + texts(root, new StringBuilder()), find(root, text));
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
