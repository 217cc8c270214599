package events;

import nl.fd.data.entity.article.AlertSubscription;

/** Posted when an interest is followed, or its alert changed, with its alert subscription. */
public final class ItemInsertedEvent {
    public static final ItemInsertedEvent PROTOTYPE = new ItemInsertedEvent(0L, null);

    private final long timestamp;
    private final AlertSubscription subscription;

    public ItemInsertedEvent(long timestamp, AlertSubscription subscription) {
        this.timestamp = timestamp;
        this.subscription = subscription;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public AlertSubscription getSubscription() {
        return subscription;
    }
}
