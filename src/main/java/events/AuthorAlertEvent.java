package events;

import nl.fd.data.entity.article.AlertType;

/** Posted when the alert of an author has changed. */
public final class AuthorAlertEvent extends InterestFollowEvent {
    public AuthorAlertEvent(long id, boolean followed, AlertType alertType) {
        super(id, followed, alertType);
    }
}
