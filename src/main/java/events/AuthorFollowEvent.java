package events;

import nl.fd.data.entity.article.AlertType;

/** Posted when an author has been followed. */
public final class AuthorFollowEvent extends InterestFollowEvent {
    public AuthorFollowEvent(long id, boolean followed, AlertType alertType) {
        super(id, followed, alertType);
    }
}
