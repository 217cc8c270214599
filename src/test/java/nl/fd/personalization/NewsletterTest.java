package nl.fd.personalization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import app.feed.SectionAdapter;
import app.glide.Urls;
import nl.fd.RunningApp;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.HomeActivity;

/** The front page's newsletter block, whose cards subscribe a logged-in user in place. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    /** Subscribing on the last card: the card shows it at once, and the stand-in keeps it for the next front page. */
    @Test
    public void subscribeFromTheFrontPage() throws Exception {
        LoggedInHome home = new LoggedInHome();
        showNewsletters(home);
        home.clickText("Aanmelden");
        assertSubscribed(home.waitFor("Aangemeld", true));

        LoggedInHome again = new LoggedInHome(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        showNewsletters(again);
        assertSubscribed(again.waitFor("Aangemeld", true));
    }

    /** A signed-out user is sent to the account's newsletter page instead. */
    @Test
    public void signedOutOpensTheNewsletterPage() throws Exception {
        LoggedInHome home = new LoggedInHome(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        showNewsletters(home);
        home.clickText("Aanmelden");
        Intent page = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), page.getComponent().getClassName());
        WebLink link = Parcels.unwrap(page.getParcelableExtra(WebLink.class.getName()));
        assertEquals(Urls.siteUrl + "mijn-account/nieuwsbrieven", link.getUrl());
    }

    /** Only the second newsletter ("Tech vandaag": description, name, schedule, then the subscribe hint or button). */
    private static void assertSubscribed(List<String> texts) {
        assertEquals(texts.toString(), List.of("Tech vandaag", "Vrijdag", "Aangemeld"),
                texts.subList(texts.indexOf("Tech vandaag"), texts.indexOf("Tech vandaag") + 3));
        assertEquals(texts.toString(), "Aanmelden", texts.get(texts.indexOf("Ochtendnieuws") + 2));
    }

    private static void showNewsletters(LoggedInHome home) throws Exception {
        RecyclerView list = null;
        for (int i = 0; i < 60 && (list == null || list.getAdapter().getItemCount() < 5); i++) {
            RunningApp.idle();
            list = (RecyclerView) RunningApp.find(home.activity.getWindow().getDecorView(),
                    view -> view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SectionAdapter);
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        home.waitFor("Tech vandaag", true);
    }
}
