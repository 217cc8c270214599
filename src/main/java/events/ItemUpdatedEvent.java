package events;

/** Posted when an interest item is changed. */
public final class ItemUpdatedEvent {
    public static final ItemUpdatedEvent PROTOTYPE = new ItemUpdatedEvent();
}
