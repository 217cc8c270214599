package nl.fd.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nl.fd.app.ConsentManager;
import nl.fd.app.ConsentManager.ConsentVendor;

/** A choice made in the consent message's privacy manager is reported back and gates the embeds. */
@RunWith(RobolectricTestRunner.class)
// A plain application: the app object starts the player, whose service binding this test does not set up.
@Config(application = android.app.Application.class)
public class ConsentChoiceTest {

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void choiceIsReportedAndGatesEmbeds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager manager = new ConsentManager();
        manager.initConsentLib(activity);
        assertFalse(manager.hasConsent(ConsentVendor.TWITTER));

        manager.showConsentUI(activity);
        click(activity, "Settings");
        click(activity, "Social posts");
        click(activity, "Save");

        assertNull(find(activity.getWindow().getDecorView(), "Save"));
        assertTrue(manager.hasConsent(ConsentVendor.TWITTER));
        assertFalse(manager.hasConsent(ConsentVendor.YOUTUBE));
        assertEquals("https://site/a?twitter=true&vimeo=false&youtube=false&instagram=false&soundcloud=false",
                manager.appendConsentParams("https://site/a"));
        assertEquals("https://site/a", manager.appendPersonalizedAds("https://site/a"));

        // The stored choice is reported to the next screen without showing the message again.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager later = new ConsentManager();
        later.initConsentLib(next);
        later.showConsentUI(next);
        assertNull(find(next.getWindow().getDecorView(), "Accept all"));
        assertTrue(later.hasConsent(ConsentVendor.TWITTER));
        assertFalse(later.hasConsent(ConsentVendor.GOOGLE_ADS));
    }
}
