package nl.fd.personalization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.feed.SectionAdapter;
import app.glide.Urls;
import nl.fd.StandIn;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.selsaren.pinchplayer3.service.MediaService;

/** J2/J19: the front page's newsletter block, whose cards subscribe a logged-in user in place. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {
    private final List<ServiceController<MediaService>> players = new ArrayList<>();

    @After
    public void releaseMediaSessions() {
        players.forEach(ServiceController::destroy);
    }

    /** Subscribing on the last card: the card shows it at once, and the stand-in keeps it for the next front page. */
    @Test
    public void subscribeFromTheFrontPage() throws Exception {
        LoggedInHome home = new LoggedInHome();
        players.add(home.player);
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
        StandIn.ensureStarted();
        players.add(StandIn.bindMediaService(ApplicationProvider.getApplicationContext()));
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            list = list(home.activity.getWindow().getDecorView());
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        home.waitFor("Tech vandaag", true);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SectionAdapter) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
