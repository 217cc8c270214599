package nl.fd.login;

import static nl.fd.RunningApp.next;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static nl.fd.login.Screens.toggles;
import static nl.fd.personalization.MyNewsTest.keywords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import events.ConnectivityChangedEvent;
import nl.fd.RunningApp;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.AlertSettingsActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** From the account page to the alert settings; a push toggle switched off stays off on the server, a topic's tap unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class AlertSettingsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void newsPushToggleIsStored() throws Exception {
        HomeActivity home = RunningApp.startApp();
        AccountActivity account = Screens.loggedIn(home, "weekend@example.com", "weekend123");
        tap(account, R.id.alert_settings_button);
        AlertSettingsActivity settings = next(account, AlertSettingsActivity.class);
        // The user's settings (news push and my-news push on by default) load into the toggles.
        waitFor("loaded", () -> toggles(settings).get(0).isChecked() && toggles(settings).get(2).isChecked());
        toggles(settings).get(0).performClick();
        waitFor("sent", () -> toggles(settings).get(0).isEnabled());

        tap(account, R.id.alert_settings_button);
        AlertSettingsActivity again = next(account, AlertSettingsActivity.class);
        waitFor("loaded again", () -> toggles(again).get(2).isChecked());
        assertFalse("news push off", toggles(again).get(0).isChecked());
    }

    /** Closed, the alert settings leave none of their listeners on the app's events. */
    @Test
    public void closedSettingsLeaveNoListener() throws Exception {
        HomeActivity home = RunningApp.startApp();
        AccountActivity account = Screens.loggedIn(home, "weekend@example.com", "weekend123");
        Uri connectivity = Uri.parse("content://nl.fdmg.fd.events/" + ConnectivityChangedEvent.class.getName());
        int listeners = shadowOf(account.getContentResolver()).getContentObservers(connectivity).size();
        tap(account, R.id.alert_settings_button);
        Robolectric.buildActivity(AlertSettingsActivity.class, shadowOf(account).getNextStartedActivity()).setup().pause().stop().destroy();
        assertEquals(listeners, shadowOf(account.getContentResolver()).getContentObservers(connectivity).size());
    }

    /** A keyword followed on the my-news tab is listed on the alert settings; its tap unfollows it there, a second tap follows it again. */
    @Test
    public void topicTapUnfollowsAndFollowsAgain() throws Exception {
        RunningApp.logIn("weekend@example.com", "weekend123");
        HomeActivity home = RunningApp.startApp();
        tap(home, R.id.navigation_my_news);
        waitFor("keyword editor", () -> RunningApp.shows(home, R.id.tagAddButton));
        ((AutoCompleteTextView) home.findViewById(R.id.new_interest)).setText("Pensioen", false);
        tap(home, R.id.tagAddButton);
        waitFor("keyword followed", () -> keywords(home).contains("Pensioen"));

        tap(home, R.id.alert_settings_button);
        AlertSettingsActivity settings = next(home, AlertSettingsActivity.class);
        waitFor("topic listed", () -> RunningApp.texts(settings).contains("Pensioen"));
        TextView topic = RunningApp.withText(settings.getWindow().getDecorView(), "Pensioen");
        topic.performClick();
        // The my-news tab updates its keywords on the follow update the settings post once the stand-in answered.
        waitFor("unfollow answered", () -> !keywords(home).contains("Pensioen"));
        assertFalse("unfollowed at the stand-in", reloadedTopics(home).contains("Pensioen"));
        topic.performClick();
        waitFor("follow answered", () -> keywords(home).contains("Pensioen"));
        assertTrue("followed again", reloadedTopics(home).contains("Pensioen"));
    }

    /** The texts of the alert settings opened anew from the my-news tab, once its settings loaded. */
    private static List<String> reloadedTopics(HomeActivity home) throws Exception {
        tap(home, R.id.alert_settings_button);
        AlertSettingsActivity settings = next(home, AlertSettingsActivity.class);
        waitFor("loaded", () -> toggles(settings).get(2).isChecked());
        return RunningApp.texts(settings);
    }
}
