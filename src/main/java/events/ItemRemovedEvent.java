package events;

/** Posted when an interest item is removed. */
public final class ItemRemovedEvent {
    public static final ItemRemovedEvent PROTOTYPE = new ItemRemovedEvent();
}
