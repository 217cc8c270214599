package nl.fd.login;

import static nl.fd.login.Screens.waitFor;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.StandIn;
import nl.fd.ui.activity.HomeActivity;

/** J24: the app coming to the foreground fetches the settings into the feature flags (login, paywall, ...). */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {
    @Test
    public void foregroundFetchesTheFeatureFlags() throws Exception {
        StandIn.ensureStarted();
        StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
        SharedPreferences flags = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        Screens.startApp();
        // The stand-in's settings have all five on; each is stored under its own key.
        waitFor("flags stored", () -> flags.getBoolean("settings.login_enabled", false) && flags.getBoolean("settings.paywall_enabled", false)
                && flags.getBoolean("settings.vwd_enabled", false) && flags.getBoolean("settings.mark_view_enabled", false));
    }
}
