package nl.fd.login;

import static nl.fd.RunningApp.texts;
import static nl.fd.RunningApp.waitFor;
import static nl.fd.login.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.FederatedAccessActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/** A company user whose access ends soon gets the reminder, renews it, and the renewal link comes back. */
@RunWith(RobolectricTestRunner.class)
public class FederatedAccessTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void reminderRenewsCompanyAccess() throws Exception {
        HomeActivity home = RunningApp.startApp();
        AccountActivity account = Screens.accountPage(home);
        tap(account, R.id.login_button);
        Screens.logInWithSso(Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup(),
                "anna@company.example", "sso123");

        // The token's claims say company access ends in ten days: the open screen shows the reminder.
        waitFor("reminder started", () -> shadowOf(account).peekNextStartedActivity() != null);
        // Turned while it shows (recreated): still one reminder, with its company and its provider.
        FederatedAccessActivity reminder = Robolectric.buildActivity(FederatedAccessActivity.class, shadowOf(account).getNextStartedActivity()).setup().recreate().get();
        waitFor("reminder", () -> Collections.frequency(texts(reminder), "Uw toegang via Voorbeeld Bedrijf verloopt binnenkort.") == 1);

        // Renew: the company's login page, whose redirect is the app's renewal link.
        tap(reminder, R.id.login_button);
        Intent browser = shadowOf(reminder).getNextStartedActivity();
        Intent renewal = new Intent(Intent.ACTION_VIEW, Screens.identityProvider(browser, "anna@company.example", "sso123"));
        assertTrue(renewal.getData().toString(), renewal.getData().toString().startsWith("fd://sso/renewal/success"));
        renewal.setClass(reminder, FederatedAccessActivity.class);
        FederatedAccessActivity renewed = Robolectric.buildActivity(FederatedAccessActivity.class, renewal).setup().get();
        waitFor("renewed", () -> renewed.getSupportFragmentManager().findFragmentByTag("renewedFragment") != null);
    }
}
