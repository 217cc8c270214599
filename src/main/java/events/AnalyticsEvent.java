package events;

/** Posted when the user has logged in. */
public final class AnalyticsEvent {
    public static final AnalyticsEvent TYPE = new AnalyticsEvent(0, false);

    private final long userId;
    private final boolean loggedIn;

    private AnalyticsEvent(long userId, boolean loggedIn) {
        this.userId = userId;
        this.loggedIn = loggedIn;
    }

    public static AnalyticsEvent login() {
        return login(0);
    }

    /** The data service acts on a login only when the user id differs from the last one seen. */
    public static AnalyticsEvent login(long userId) {
        return new AnalyticsEvent(userId, true);
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
