package events;

/** Posted when a topic page has been shown. */
public final class TopicViewEvent extends InterestViewEvent {
    public TopicViewEvent(long timestamp, Long topicId, String authorDirectory, String rubricTagDirectory) {
        super(timestamp, topicId, authorDirectory, rubricTagDirectory);
    }
}
