/*
 * Feeds Firebase messages and tokens straight into the app's messaging service built by
 * Robolectric and checks the outcome. A message with an article URL yields one notification on the
 * breaking channel whose tap intent, replayed into the home screen, starts the article screen for
 * article 1001. A message without one posts nothing. A new token is kept in the default
 * preferences once a user has logged in through the account and login screens, and dropped on
 * logout. Robolectric does not start activities by itself, so each screen is built from the intent
 * the previous one recorded as its next started activity.
 */
package nl.fd.push;

import static nl.fd.RunningApp.shows;
import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.parceler.Parcels;

import nl.fd.RunningApp;
import nl.fd.data.fcm.FdFirebaseMessagingService;
import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/**
 * A push message with an article becomes a notification whose tap opens that article; the device's token is
 * registered for a logged-in user and deregistered when the user logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * Application context; the token test reads its default SharedPreferences.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void notificationOpensItsArticle() throws Exception {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Breaking");
        message.putString("gcm.n.body", "Energieprijzen dalen");
        // The article path carries id 1001, which the opened article screen's WebLink must report
        // at the end.
        message.putString("articleUrl", "/economie/1001/energieprijzen-dalen-voor-het-eerst-in-een-jaar");
        // create() runs the service's onCreate before the message is handed to it directly, with
        // no Firebase delivery involved.
        FdFirebaseMessagingService service = Robolectric.buildService(FdFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("nl.fd.data.fcm.BREAKING", notification.getChannelId());
        assertEquals("Breaking", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap starts the home screen, which opens the article's screen (where the access rules decide what it
        // shows).
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification targets the home screen, not the article; the home screen built with
        // that intent forwards to ArticleActivity, recorded as its next started activity.
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        // The link travels as a Parceler-wrapped extra keyed by WebLink's class name.
        WebLink link = Parcels.unwrap(opened.getParcelableExtra(WebLink.class.getName()));
        assertEquals(1001, link.getArticleId());
    }

    @Test
    public void messageWithoutArticleIsDropped() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Breaking");
        message.putString("gcm.n.body", "Zonder artikel");
        FdFirebaseMessagingService service = Robolectric.buildService(FdFirebaseMessagingService.class).create().get();
        // The same title and body as above, but with no articleUrl key, must leave the
        // notification manager empty.
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void newTokenIsRegisteredForTheUserAndDeregisteredOnLogout() throws Exception {
        // The startup provider (the foreground refresh brings the login flag) and the Firebase app, as at a start.
        HomeActivity home = RunningApp.startApp();
        shadowOf(home).clickMenuItem(R.id.account);
        // The menu click only records the intent; AccountActivity is built from it by hand, and
        // the login screen below is built the same way.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor("account page", () -> shows(account, R.id.login_button));
        account.findViewById(R.id.login_button).performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        // Each login step shows asynchronously, so it is awaited before its field is filled.
        waitFor("e-mail step", () -> shows(login, R.id.submit_username_button));
        ((TextView) login.findViewById(R.id.username)).setText("lezer@example.com");
        login.findViewById(R.id.submit_username_button).performClick();
        waitFor("password step", () -> shows(login, R.id.password));
        ((TextView) login.findViewById(R.id.password)).setText("lezer123");
        login.findViewById(R.id.loginButton).performClick();
        // The login activity finishing marks a successful login; the account page then shows its
        // logout button.
        waitFor("login closes", login::isFinishing);
        waitFor("logged in", () -> shows(account, R.id.logout_button));

        // The host hands the service a new token; the stand-in takes it and the app keeps it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Robolectric.buildService(FdFirebaseMessagingService.class).create().get().onNewToken("device-1");
        // The token is stored asynchronously under this preference key, so the test polls until it
        // appears.
        waitFor("token kept", () -> "device-1".equals(prefs.getString("nl.fd.data.service.fcm_token", null)));

        account.findViewById(R.id.logout_button).performClick();
        // Logout removes the key entirely, not just its value.
        waitFor("token dropped", () -> !prefs.contains("nl.fd.data.service.fcm_token"));
    }
}
