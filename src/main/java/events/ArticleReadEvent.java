package events;

/** Posted when an article has been read. */
public final class ArticleReadEvent {
    public static final ArticleReadEvent TYPE = new ArticleReadEvent(null);

    private final String articleId;

    public ArticleReadEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
