/*
 * Reports a read-seconds milestone for an article, carrying the seconds in the event name rather
 * than in the bundle.
 */
package analytics

import android.os.Bundle
import nl.fd.data.entity.analytics.EventType

class ArticleReadSecondsEvent(
    private val articleId: String,
    private val readSeconds: Int
) : AnalyticsEvent {

    override val name: String
        get() = "${EventType.ARTICLE_READ_SECONDS.eventName}_${readSeconds}"

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("article_id", articleId)
        return bundle
    }

}
