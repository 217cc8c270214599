package nl.fd.player;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.HomeActivity;

/** A tap on an article's audio block plays its episode: the article's mini player shows it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAudioTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void audioBlockPlays() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RunningApp.waitFor(home, "Energieprijzen dalen voor het eerst in een jaar");
        RunningApp.clickable(RunningApp.withText(home.getWindow().getDecorView(), "Energieprijzen dalen voor het eerst in een jaar")).performClick();
        ArticleHorizontalScrollActivity article = RunningApp.next(home, ArticleHorizontalScrollActivity.class);
        RunningApp.waitFor(article, "De energierekening daalt");
        RunningApp.clickable(RunningApp.withText(article.getWindow().getDecorView(), "De energierekening daalt")).performClick();
        RunningApp.waitFor("mini player", () -> {
            Fragment mini = article.getSupportFragmentManager().findFragmentByTag("MiniPlayerFragment");
            View view = mini == null ? null : mini.getView();
            return view != null && view.isShown() && RunningApp.withText(view, "De energierekening daalt") != null;
        });
    }
}
