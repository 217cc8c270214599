package events;

/** Session events: SESSION_EXPIRED when the session cannot be refreshed. */
public enum SessionEvent {
    SESSION_EXPIRED;

    public static final SessionEvent TYPE = SESSION_EXPIRED;
}
