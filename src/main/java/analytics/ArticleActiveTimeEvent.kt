/*
 * Reports how long an article was actively viewed, under a fixed event name taken from EventType.
 */
package analytics

import android.os.Bundle
import nl.fd.data.entity.analytics.EventType

class ArticleActiveTimeEvent(
    private val articleId: String,
    private val activeTime: Int
) : AnalyticsEvent {

    override val name: String
        get() = EventType.ARTICLE_ACTIVE_TIME.eventName

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("article_id", articleId)
        // The active time is stored as a string, not an int, so 45 is stored as "45".
        bundle.putString("active_time", activeTime.toString())
        return bundle
    }

}
