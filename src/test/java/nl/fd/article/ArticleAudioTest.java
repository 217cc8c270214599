/*
 * Opens an article from the front page, scrolls to its audio block and taps it. The test passes
 * once the mini player fragment shows that episode's title.
 */
package nl.fd.article;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;

/** A tap on an article's audio block plays its episode: the article's mini player shows it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAudioTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void audioBlockPlays() throws Exception {
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        Screens.scrollTo(article, "De energierekening daalt");
        // The title's own TextView may take no clicks; clickable walks up the parents to the first
        // one with a click listener, failing if none has one.
        RunningApp.clickable(Screens.withText(article, "De energierekening daalt")).performClick();
        // Up to 300 rounds. The fragment may be missing or have no view before playback starts, so
        // each part is checked for null in turn.
        RunningApp.waitFor("mini player", () -> {
            Fragment mini = article.getSupportFragmentManager().findFragmentByTag("MiniPlayerFragment");
            View view = mini == null ? null : mini.getView();
            return view != null && view.isShown() && RunningApp.withText(view, "De energierekening daalt") != null;
        });
    }
}
