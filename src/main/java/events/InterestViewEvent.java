package events;

/**
 * Posted when the page of an interest (a topic, an author or a rubric tag) has been shown, which
 * marks its articles seen; an item update, so the interest lists reload.
 */
public abstract class InterestViewEvent extends ItemUpdatedEvent {
    private final long timestamp;
    private final Long topicId;
    private final String authorDirectory;
    private final String rubricTagDirectory;

    protected InterestViewEvent(long timestamp, Long topicId, String authorDirectory, String rubricTagDirectory) {
        this.timestamp = timestamp;
        this.topicId = topicId;
        this.authorDirectory = authorDirectory;
        this.rubricTagDirectory = rubricTagDirectory;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getTopicId() {
        return topicId;
    }

    public String getAuthorDirectory() {
        return authorDirectory;
    }

    public String getRubricTagDirectory() {
        return rubricTagDirectory;
    }
}
