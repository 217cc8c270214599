package events;

/** Asks the favorites list to remove an article. */
public final class RemoveFavoriteAction {
    private static final RemoveFavoriteAction PROTOTYPE = new RemoveFavoriteAction(null);

    private final String articleId;

    public RemoveFavoriteAction(String articleId) {
        this.articleId = articleId;
    }

    /** The prototype for listening to these actions. */
    public static RemoveFavoriteAction create() {
        return PROTOTYPE;
    }

    public String getArticleId() {
        return articleId;
    }
}
