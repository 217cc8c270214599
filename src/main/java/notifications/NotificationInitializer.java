package notifications;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import nl.fdmg.fd.R;

/**
 * Run once from FdApplication.onCreate: makes the push channels exist from the first start, so
 * the user can set them in the system settings before any message arrives. The ids, names and
 * importances are those FdFirebaseMessagingService posts to (it creates a channel only when
 * missing, so these stand).
 */
public class NotificationInitializer {
    private final Context context;
    private final NotificationManagerCompat notificationManager;

    public NotificationInitializer(Context context, NotificationManagerCompat notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public void initialize() {
        createChannel("nl.fd.data.fcm.BREAKING", "BREAKING", NotificationManagerCompat.IMPORTANCE_HIGH, true, R.color.primary);
        createChannel("nl.fd.data.fcm.MY_NEWS", "MY_NEWS", NotificationManagerCompat.IMPORTANCE_DEFAULT, true, R.color.background_middle);
        createChannel("nl.fd.data.fcm.TOP_STORY", "TOP_STORY", NotificationManagerCompat.IMPORTANCE_LOW, false, R.color.background_light);
    }

    private void createChannel(String id, String name, int importance, boolean lightsAndVibration, int colorRes) {
        if (notificationManager.getNotificationChannelCompat(id) != null) {
            return;
        }
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(id, importance)
                .setName(name)
                .setLightsEnabled(lightsAndVibration)
                .setVibrationEnabled(lightsAndVibration)
                .setLightColor(ContextCompat.getColor(context, colorRes))
                .build());
    }
}
