package events;

/** Posted when a tag changes; id 0 stands for no one tag. */
public class TagEvent {
    private static final TagEvent ALL = new TagEvent(0L);

    private final long id;

    public TagEvent(long id) {
        this.id = id;
    }

    /** The prototype for listening to the events of every tag. */
    public static TagEvent all() {
        return ALL;
    }

    public long getId() {
        return id;
    }
}
