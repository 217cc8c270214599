/*
 * Drives the gifting flow end to end. After a login, the test opens an article from the front page
 * and taps the share button. It waits for the fragment tagged giftingDialog, taps that dialog's
 * generate button, then waits for the chooser the app starts. The shared text must hold the
 * article's path followed by a gift parameter of 32 lowercase hex characters.
 */
package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** A subscriber gifts the article from the article bar: the gifting dialog makes a gift token and shares the link with it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBarGiftTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void giftSharesALinkWithAGiftToken() throws Exception {
        // The login matters here: in ArticleBarShareTest the same button, tapped with no login,
        // goes straight to the chooser without a dialog.
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Energieprijzen dalen voor het eerst in een jaar");
        RunningApp.waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        article.findViewById(R.id.navigation_share).performClick();
        DialogFragment dialog = null;
        // The dialog is added asynchronously, so the loop idles up to 30 times. If the dialog
        // never appears, dialog stays null and the generate-button click throws a
        // NullPointerException instead of failing an assertion.
        for (int i = 0; i < 30 && dialog == null; i++) {
            RunningApp.idle();
            dialog = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("giftingDialog");
        }
        dialog.requireDialog().findViewById(R.id.generate_button).performClick();
        Intent started = null;
        for (int i = 0; i < 30 && started == null; i++) {
            RunningApp.idle();
            started = shadowOf(article).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        String text = ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .* span line breaks, so the link may sit anywhere in a multi-line share text.
        // The gift value must be exactly 32 characters from 0-9a-f.
        assertTrue(text, text.matches("(?s).*/economie/1001/energieprijzen-dalen-voor-het-eerst-in-een-jaar\\?gift=[0-9a-f]{32}.*"));
    }
}
