package ga4

import analytics.EventParam
import nl.fd.data.entity.analytics.ga4.base.EventAction
import nl.fd.data.entity.analytics.ga4.base.EventCategory
import nl.fd.data.entity.analytics.ga4.base.EventName

/**
 * A GA4 event: sent under name, with category, action, label and params as its parameters.
 */
interface GA4Event {
    val name: EventName
    val category: EventCategory
    val action: EventAction
    val label: String?
    val params: List<EventParam>
}
