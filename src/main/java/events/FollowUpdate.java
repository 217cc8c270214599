package events;

import app.interests.FollowItem;

/** Posted when an interest is followed or unfollowed (after the server agreed), with that interest. */
public final class FollowUpdate {
    public static final FollowUpdate PROTOTYPE = new FollowUpdate(0L, null);
    public static final FollowUpdate TYPE = PROTOTYPE;

    private final long timestamp;
    private final FollowItem subject;

    public FollowUpdate(long timestamp, FollowItem subject) {
        this.timestamp = timestamp;
        this.subject = subject;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public FollowItem getSubject() {
        return subject;
    }
}
