package events;

/** Posted when a tag (rubric) page has been shown. */
public final class TagUpdatedEvent extends InterestViewEvent {
    public TagUpdatedEvent(long timestamp, Long topicId, String authorDirectory, String rubricTagDirectory) {
        super(timestamp, topicId, authorDirectory, rubricTagDirectory);
    }
}
