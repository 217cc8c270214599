package events;

/** App events that make the lists refresh, whatever their content. */
public enum AppEvent {
    RETURNED_FROM_NOTIFICATION_SETTINGS, NOTIFICATION_SETTINGS_VISITED;

    public static final AppEvent PROTOTYPE = RETURNED_FROM_NOTIFICATION_SETTINGS;
}
