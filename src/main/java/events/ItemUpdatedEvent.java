package events;

/** Posted when an interest item is changed. */
public class ItemUpdatedEvent {
    public static final ItemUpdatedEvent PROTOTYPE = new ItemUpdatedEvent();
}
