package events;

import nl.fd.data.entity.article.AlertType;

/** Posted when the alert of a rubric has changed. */
public final class RubricAlertEvent extends InterestFollowEvent {
    public RubricAlertEvent(long id, boolean followed, AlertType alertType) {
        super(id, followed, alertType);
    }
}
