package events;

/** Posted when a author page has been shown. */
public final class AuthorViewEvent extends InterestViewEvent {
    public AuthorViewEvent(long timestamp, Long topicId, String authorDirectory, String rubricTagDirectory) {
        super(timestamp, topicId, authorDirectory, rubricTagDirectory);
    }
}
