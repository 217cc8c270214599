package analytics

import android.os.Bundle
import nl.fd.data.entity.analytics.EventType

/**
 * Event for when viewing page strip of the edition reader
 */
internal class NewspaperPageStripEvent : AnalyticsEvent {
    /**
     * No parameters; the event name alone records the view.
     */
    override fun toBundle(): Bundle {
        return Bundle()
    }

    override val name: String
        get() = EventType.NEWSPAPER_PAGE_STRIP.eventName
}
