package events;

/** Posted when the followed sections change. */
public final class SectionChangedEvent {
    public static final SectionChangedEvent PROTOTYPE = new SectionChangedEvent();
}
