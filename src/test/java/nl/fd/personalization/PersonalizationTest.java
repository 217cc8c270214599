package nl.fd.personalization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;

/** The personalization tab of a logged-in user of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizationTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    /** The tab offers suggested topics; those kept selected become the interests, each with its page and articles. */
    @Test
    public void acceptedSuggestionsBecomeTheInterests() throws Exception {
        LoggedInHome home = new LoggedInHome();
        home.followSuggestedTopicsBut("Banken");
        List<String> texts = home.waitFor("Woningmarkt", true);
        assertTrue(texts.toString(), texts.contains("Energie"));
        assertFalse(texts.toString(), texts.contains("Banken") || texts.contains("Kies onderwerpen"));

        // A card opens its topic page.
        home.clickText("Woningmarkt");
        LoggedInHome topic = new LoggedInHome(shadowOf(home.activity).getNextStartedActivity());
        topic.waitFor("Kabinet presenteert plan voor de woningmarkt", true);

        // The all-articles page: the followed topics' articles.
        home.clickText("Alle artikelen");
        texts = home.waitFor("Energieprijzen dalen voor het eerst in een jaar", true);
        assertFalse(texts.toString(), texts.contains("Banken verhogen de spaarrente"));
    }
}
