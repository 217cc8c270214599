package viewmodel

/**
 * Article titles by article id, kept by the single-article screen (ArticleActivity) for its
 * content fragment.
 */
interface TitleCache {
    fun setTitle(id: Long, title: String?)

    /**
     * Null for an id that was never set.
     */
    fun getTitle(id: Long): String?
}
