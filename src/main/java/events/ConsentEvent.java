package events;

/** Posted when the privacy manager is to be shown. */
public final class ConsentEvent {
    public static final ConsentEvent TYPE = new ConsentEvent();
}
