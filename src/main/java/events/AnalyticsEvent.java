package events;

/** Posted when the user has logged in. */
public final class AnalyticsEvent {
    public static final AnalyticsEvent TYPE = new AnalyticsEvent();

    public static AnalyticsEvent login() {
        return new AnalyticsEvent();
    }
}
