package events;

/** Posted when an article changes; id 0 stands for no one article. */
public final class ArticleEvent {
    public static final ArticleEvent TYPE = new ArticleEvent(0L);

    private final long id;

    public ArticleEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
