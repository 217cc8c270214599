package nl.fd.login;

import static nl.fd.RunningApp.next;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static nl.fd.login.Screens.toggles;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.AlertSettingsActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** J15: from the account page to the alert settings; a push toggle switched off stays off on the server. */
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
}
