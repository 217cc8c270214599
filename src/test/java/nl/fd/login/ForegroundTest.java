package nl.fd.login;

import static nl.fd.RunningApp.waitFor;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;

/** The app coming to the foreground fetches the settings into the feature flags (login, paywall, ...). */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void foregroundFetchesTheFeatureFlags() throws Exception {
        SharedPreferences flags = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        RunningApp.startApp();
        // The stand-in's settings have all five on; each is stored under its own key.
        waitFor("flags stored", () -> flags.getBoolean("settings.login_enabled", false) && flags.getBoolean("settings.paywall_enabled", false)
                && flags.getBoolean("settings.vwd_enabled", false) && flags.getBoolean("settings.mark_view_enabled", false));
    }
}
