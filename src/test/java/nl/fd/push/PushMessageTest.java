package nl.fd.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import nl.fd.StandIn;
import nl.fd.data.fcm.FdFirebaseMessagingService;
import nl.fd.ui.activity.HomeActivity;

/** A push message with an article becomes a notification whose tap opens that article. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ServiceController<?> mediaService;

    @Before
    public void standIn() throws Exception {
        StandIn.ensureStarted();
        mediaService = StandIn.bindMediaService(app);
    }

    @After
    public void releaseMediaSession() {
        mediaService.destroy();
    }

    @Test
    public void notificationOpensItsArticle() throws Exception {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Breaking");
        message.putString("gcm.n.body", "Energieprijzen dalen");
        message.putString("articleUrl", "/economie/1001/energieprijzen-dalen-voor-het-eerst-in-een-jaar");
        FdFirebaseMessagingService service = Robolectric.buildService(FdFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("nl.fd.data.fcm.BREAKING", notification.getChannelId());
        assertEquals("Breaking", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap starts the home screen, which opens the article.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        Activity article = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        for (int i = 0; i < 100 && find(article.getWindow().getDecorView(), "Wat betekent dit?") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        if (find(article.getWindow().getDecorView(), "Wat betekent dit?") == null) fail("article not shown");
    }

    @Test
    public void messageWithoutArticleIsDropped() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Breaking");
        message.putString("gcm.n.body", "Zonder artikel");
        FdFirebaseMessagingService service = Robolectric.buildService(FdFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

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
}
