package nl.fd.article;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import app.feed.ArticleContentAdapter;
import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.HomeActivity;

/** The article tests' way through the app: the front page, a tap on a teaser, the text shown. */
public final class Screens {
    private Screens() {}

    static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RunningApp.waitFor(home, "Energieprijzen dalen voor het eerst in een jaar");
        return home;
    }

    /** The front page, then a tap on the teaser with this title: the swipeable reader opens on it. */
    public static ArticleHorizontalScrollActivity openFromFrontPage(String title) throws Exception {
        return open(home(), title);
    }

    /** As openFromFrontPage, with the app started as the launcher starts it and its settings (the paywall flag) fetched. */
    static ArticleHorizontalScrollActivity openFromStart(String title) throws Exception {
        HomeActivity home = RunningApp.startApp();
        SharedPreferences flags = PreferenceManager.getDefaultSharedPreferences(home);
        RunningApp.waitFor("settings fetched", () -> flags.getBoolean("settings.paywall_enabled", false));
        RunningApp.waitFor(home, title);
        return open(home, title);
    }

    private static ArticleHorizontalScrollActivity open(HomeActivity home, String title) {
        RunningApp.clickable(withText(home, title)).performClick();
        return RunningApp.next(home, ArticleHorizontalScrollActivity.class);
    }

    /**
     * Scrolls the article on screen down, as the reader does, until the text shows (its blocks lie one below the
     * other, past the screen's end); the texts shown on the way, in order.
     */
    public static List<String> scrollTo(Activity activity, String text) throws Exception {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 300 && !seen.contains(text); i++) {
            RunningApp.idle();
            RecyclerView list = articleList(activity);
            if (list == null) continue;
            for (String shown : RunningApp.texts(list)) if (!seen.contains(shown)) seen.add(shown);
            if (!seen.contains(text)) list.scrollBy(0, list.getHeight() / 2);
        }
        return seen;
    }

    /** The list of the article on screen (the pager keeps its neighbours' lists too), or null. */
    static RecyclerView articleList(Activity activity) {
        return (RecyclerView) RunningApp.find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof ArticleContentAdapter && v.getGlobalVisibleRect(new Rect()));
    }

    /** The shown TextView with this text. */
    static TextView withText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View found = RunningApp.find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        if (found == null) throw new AssertionError("no '" + text + "' in " + RunningApp.texts(root));
        return (TextView) found;
    }
}
