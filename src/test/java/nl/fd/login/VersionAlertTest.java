/*
 * Raises the minimum version through a system property before the app starts. It then waits for
 * the version alert, checks its title, message and button texts in order, and presses the button.
 * Pressing it ends the process, so a security manager installed just before turns the exit into a
 * SecurityException carrying the status. That exception surfaces when the main looper runs the
 * queued work. The @After method clears both the property and the security manager.
 */
package nl.fd.login;

import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.security.Permission;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;

/**
 * The app's start checks its version; below the stand-in's minimum (raised here) the alert shows, and its
 * button opens the app's store page and ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionAlertTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @After
    public void reset() {
        System.clearProperty("apistub.minimumVersion");
        System.setSecurityManager(null);
    }

    @Test
    public void outdatedVersionIsSentToTheStore() throws Exception {
        // The property is set before startApp so that the start's version check already sees the
        // raised minimum.
        System.setProperty("apistub.minimumVersion", "99.0.0");
        HomeActivity home = RunningApp.startApp();
        // Both checks are needed: another kind of dialog could be the latest one, and the alert
        // must be on screen before its texts are read.
        waitFor("alert shown", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("Nieuwe versie", "Deze versie wordt niet meer ondersteund. Werk de app bij.", "Bijwerken"),
                RunningApp.texts(alert.getWindow().getDecorView()));

        // The app ends itself after opening the store: keep the test's JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {}

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            // The click only queues work on the main thread, and idling the looper runs it, so the
            // exit's exception is thrown from here.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the app goes on");
        } catch (SecurityException exit) {
            // Status 0 is the exit code the app requests.
            assertEquals("exit 0", exit.getMessage());
        }
        // The store intent must have been started before the exit, because the exception stops
        // whatever would follow it.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=nl.fdmg.fd"), store.getData());
    }
}
