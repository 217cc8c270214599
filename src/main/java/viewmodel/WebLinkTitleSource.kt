package viewmodel

/**
 * Article titles by article id, kept by the swipeable article screen
 * (ArticleHorizontalScrollActivity) for its pages.
 */
interface WebLinkTitleSource {
    fun putTitle(articleId: Long, title: String?)

    /**
     * Null for an article id that was never stored.
     */
    fun getTitle(articleId: Long): String?
}
