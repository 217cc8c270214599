/*
 * Marks an article's topics block by article id; sameItem always returns false.
 */
package nl.fd.data.entity.article

class TopicsContent(val articleId: Long) : Content(ContentType.TOPICS) {
    override fun sameItem(other: Any?): Boolean {
        return false
    }

}
