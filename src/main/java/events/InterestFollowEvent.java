package events;

import nl.fd.data.entity.article.AlertType;

/**
 * Posted when the follow state or the alert of an author or rubric has changed; an item update,
 * so the interest lists reload. (A topic's change is posted as an {@link ItemInsertedEvent}.)
 */
public abstract class InterestFollowEvent extends ItemUpdatedEvent {
    private final long id;
    private final boolean followed;
    private final AlertType alertType;

    protected InterestFollowEvent(long id, boolean followed, AlertType alertType) {
        this.id = id;
        this.followed = followed;
        this.alertType = alertType;
    }

    public long getId() {
        return id;
    }

    public boolean isFollowed() {
        return followed;
    }

    public AlertType getAlertType() {
        return alertType;
    }
}
