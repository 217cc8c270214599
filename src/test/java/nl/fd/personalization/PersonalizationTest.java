package nl.fd.personalization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fdmg.fd.R;

/** J18: the personalization tab of a logged-in user of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizationTest {
    /** The tab offers suggested topics; those kept selected become the followed interests. */
    @Test
    public void acceptedSuggestionsBecomeTheInterests() throws Exception {
        LoggedInHome home = new LoggedInHome();
        home.activity.findViewById(R.id.navigation_personalization).performClick();
        home.clickText("Kies onderwerpen");
        home.clickText("Banken");
        home.clickText("Volg gekozen onderwerpen");
        home.waitFor("Kies onderwerpen", false);
        List<String> texts = home.waitFor("Woningmarkt", true);
        assertTrue(texts.toString(), texts.contains("Energie"));
        assertFalse(texts.toString(), texts.contains("Banken") || texts.contains("Kies onderwerpen"));

        // The all-articles page: the followed topics' articles.
        home.clickText("Alle artikelen");
        texts = home.waitFor("Energieprijzen dalen voor het eerst in een jaar", true);
        assertFalse(texts.toString(), texts.contains("Banken verhogen de spaarrente"));
    }
}
