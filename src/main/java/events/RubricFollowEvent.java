package events;

import nl.fd.data.entity.article.AlertType;

/** Posted when a rubric has been followed. */
public final class RubricFollowEvent extends InterestFollowEvent {
    public RubricFollowEvent(long id, boolean followed, AlertType alertType) {
        super(id, followed, alertType);
    }
}
