package nl.fd.personalization;

import static org.junit.Assert.assertFalse;

import android.widget.AutoCompleteTextView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fdmg.fd.R;

/** J19: the my-news tab of a logged-in user of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyNewsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    /** A keyword added in the editor card brings its articles into the feed. */
    @Test
    public void keywordBringsItsArticles() throws Exception {
        LoggedInHome home = new LoggedInHome();
        home.activity.findViewById(R.id.navigation_my_news).performClick();
        home.waitFor("Toevoegen", true);
        // Typed without filtering: Robolectric filters suggestions on the main thread, where the
        // app's blocking suggestion call (made on a filter thread on a device) would wait forever.
        ((AutoCompleteTextView) home.activity.findViewById(R.id.new_interest)).setText("Woningmarkt", false);
        home.clickText("Toevoegen");
        List<String> texts = home.waitFor("Kabinet presenteert plan voor de woningmarkt", true);
        assertFalse(texts.toString(), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
    }
}
