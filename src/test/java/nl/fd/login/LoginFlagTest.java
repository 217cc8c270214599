/*
 * Builds LoginActivity directly, without starting the app first, so no settings have been fetched.
 * It then checks the dialog the screen shows and that confirming it finishes the activity.
 */
package nl.fd.login;

import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nl.fd.RunningApp;
import nl.fd.ui.activity.LoginActivity;

/** The login flag: before the app has its settings (login not yet allowed), the login screen only says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlagTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void loginWaitsForTheLoginFlag() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog may appear after setup returns, so the latest dialog is polled rather than
        // read once.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(RunningApp.texts(dialog.getWindow().getDecorView()).contains("Inloggen niet mogelijk"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // isFinishing turns true once the activity has called finish, which may happen after the
        // click returns, so it is polled.
        waitFor("closes", login::isFinishing);
    }
}
