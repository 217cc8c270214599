package events;

/** Posted when the session is cleared. */
public final class ClearSessionEvent {
    public static final ClearSessionEvent TYPE = new ClearSessionEvent();
}
