package notifications;

import androidx.core.app.NotificationManagerCompat;

import app.auth.UserPreferences;

/**
 * Run once from FdApplication.onCreate: tells the settings whether the user allows this app's
 * notifications, so the alert settings follow the system switch.
 */
public class NotificationInitializer {
    private final NotificationManagerCompat notificationManager;
    private final UserPreferences userPreferences;

    public NotificationInitializer(NotificationManagerCompat notificationManager, UserPreferences userPreferences) {
        this.notificationManager = notificationManager;
        this.userPreferences = userPreferences;
    }

    public void initialize() {
        userPreferences.setNotificationsEnabled(notificationManager.areNotificationsEnabled());
    }
}
