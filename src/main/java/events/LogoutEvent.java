package events;

/** User events: USER_INFO_REFRESHED when the user info has been fetched anew. */
public enum LogoutEvent {
    USER_INFO_REFRESHED;

    public static final LogoutEvent PROTOTYPE = USER_INFO_REFRESHED;
}
