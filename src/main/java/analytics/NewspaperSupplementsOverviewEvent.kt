package analytics

import android.os.Bundle
import nl.fd.data.entity.analytics.EventType

/**
 * Event for when a user views supplements overview of editions
 */
internal class NewspaperSupplementsOverviewEvent : AnalyticsEvent {
    /**
     * No parameters are sent; the event name alone records the view.
     */
    override fun toBundle(): Bundle {
        return Bundle()
    }

    override val name: String
        get() = EventType.NEWSPAPER_SUPPLEMENTS_OVERVIEW.eventName
}
