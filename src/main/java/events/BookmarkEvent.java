package events;

/** Posted when an article is bookmarked or no longer bookmarked. */
public final class BookmarkEvent {
    public static final BookmarkEvent TYPE = new BookmarkEvent(0L, false);

    private final long articleId;
    private final boolean bookmarked;

    public BookmarkEvent(long articleId, boolean bookmarked) {
        this.articleId = articleId;
        this.bookmarked = bookmarked;
    }

    public long getArticleId() {
        return articleId;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }
}
