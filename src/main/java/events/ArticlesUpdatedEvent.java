package events;

/** Posted when the articles of the open list change. */
public final class ArticlesUpdatedEvent {
    public static final ArticlesUpdatedEvent TYPE = new ArticlesUpdatedEvent();
}
