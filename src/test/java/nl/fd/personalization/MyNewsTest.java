package nl.fd.personalization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** The my-news tab of a logged-in user of the stand-in (a tall screen, so the editor and the feed show together). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyNewsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    /**
     * Keywords added in the editor card show by name and bring their articles into the feed; after a restart of
     * the app a saved one is still listed, and removing it takes its articles out of the feed.
     */
    @Test
    public void keywordsBringTheirArticlesUntilRemoved() throws Exception {
        LoggedInHome home = new LoggedInHome();
        home.activity.findViewById(R.id.navigation_my_news).performClick();
        addKeyword(home, "Woningmarkt");
        List<String> texts = home.waitFor("Kabinet presenteert plan voor de woningmarkt", true);
        assertFalse(texts.toString(), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
        addKeyword(home, "Energie");
        texts = home.waitFor("Energieprijzen dalen voor het eerst in een jaar", true);
        assertTrue(texts.toString(), keywords(home.activity).equals(List.of("Energie", "Woningmarkt")));

        LoggedInHome again = new LoggedInHome(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        again.activity.findViewById(R.id.navigation_my_news).performClick();
        again.waitFor("Kabinet presenteert plan voor de woningmarkt", true);
        RunningApp.waitFor("saved keywords listed", () -> keywords(again.activity).size() == 2);
        View row = (View) RunningApp.withText(again.activity.findViewById(R.id.interests_list), "Woningmarkt").getParent();
        row.findViewById(R.id.tagFollowButton).performClick();
        texts = again.waitFor("Kabinet presenteert plan voor de woningmarkt", false);
        assertTrue(texts.toString(), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
        assertTrue(texts.toString(), keywords(again.activity).equals(List.of("Energie")));
    }

    /** A predefined interest followed as a keyword in the editor shows as followed, and its button then unfollows it. */
    @Test
    public void predefinedInterestFollowedInTheEditorUnfollows() throws Exception {
        LoggedInHome home = new LoggedInHome();
        home.activity.findViewById(R.id.navigation_my_news).performClick();
        addKeyword(home, "Inflatie");
        RunningApp.waitFor("keyword listed", () -> keywords(home.activity).equals(List.of("Inflatie")));
        RunningApp.find(home.activity.getWindow().getDecorView(), view -> view.getId() == R.id.tagFollowButton && view.isShown()
                && "Inflatie".equals(((android.widget.TextView) view).getText().toString())).performClick();
        RunningApp.waitFor("keyword unfollowed", () -> keywords(home.activity).isEmpty());
    }

    private static void addKeyword(LoggedInHome home, String keyword) throws Exception {
        home.waitFor("Toevoegen", true);
        // Typed without filtering: Robolectric filters suggestions on the main thread, where the
        // app's blocking suggestion call (made on a filter thread on a device) would wait forever.
        ((AutoCompleteTextView) home.activity.findViewById(R.id.new_interest)).setText(keyword, false);
        home.clickText("Toevoegen");
    }

    /** The keywords the my-news editor lists by name, each shown with its unfollow control (also read by AlertSettingsTest). */
    public static List<String> keywords(Activity activity) {
        View list = activity.findViewById(R.id.interests_list);
        return RunningApp.findAll(list, view -> view.getId() == R.id.tagName && view.isShown()
                && ((View) view.getParent()).findViewById(R.id.tagFollowButton).isShown()).stream()
                .map(view -> ((android.widget.TextView) view).getText().toString()).toList();
    }
}
