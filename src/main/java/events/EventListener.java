package events;

/**
 * Listens, through {@link EventService#register}, for the events of its prototype's kind (the
 * event class's TYPE, PROTOTYPE or INSTANCE), including their subclasses.
 */
public abstract class EventListener<T> {
    final Class<?> type;

    protected EventListener(T prototype) {
        type = EventService.typeOf(prototype);
    }

    public abstract void onEvent(T event);
}
