/*
 * Logs in as an account without the DIGIKRANT role, taps the first edition in the overview and
 * waits for an alert dialog. It then checks the dialog's message and that no detail fragment was
 * added, so the edition never opened.
 */
package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import nl.fd.RunningApp;

/** The newspaper's access rule: a user without the DIGIKRANT role gets the no-access dialog instead of the edition's pages. */
@RunWith(RobolectricTestRunner.class)
public class NoAccessTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void editionWithoutTheRoleShowsNoAccess() throws Exception {
        NewspaperTab tab = new NewspaperTab("gast@example.com", "gast123");
        // The row is tapped directly rather than through open, which would wait for pages that
        // never appear.
        tab.row(0).itemView.performClick();
        RunningApp.waitFor("no-access dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("U heeft geen toegang tot deze krant.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // detail() looks the fragment up by tag, so null means the edition's page view was never
        // created.
        assertNull(tab.detail());
    }
}
