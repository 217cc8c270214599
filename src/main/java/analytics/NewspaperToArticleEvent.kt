/*
 * Reports moving from a newspaper page to an article, sending the id, title, page numbers and
 * publication id all as strings.
 */
package analytics

import android.os.Bundle
import nl.fd.data.entity.analytics.EventType

class NewspaperToArticleEvent(
    private val articleId: Long?,
    private val articleTitle: String,
    private val pageNumbers: String,
    private val publication: Int
) : AnalyticsEvent {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // A null id is sent as an empty string, so the key is always in the bundle.
        bundle.putString("article_id", articleId?.toString() ?: "")
        bundle.putString("article_title", articleTitle)
        bundle.putString("page_numbers", pageNumbers)
        bundle.putString("publication", publication.toString())
        return bundle
    }

    override val name: String
        get() = EventType.NEWSPAPER_TO_ARTICLE.eventName
}
