package analytics

import android.os.Bundle
import nl.fd.data.entity.analytics.EventType

internal data class NewspaperToAdEvent(
    /** Url of the ad */
    private val url: String,
    /** Page number */
    private val page: String,
    /** Id of the publication */
    private val publication: Int,
    /** Id of the order in the SAP system */
    private val sapOrderId: Long?
) : AnalyticsEvent {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("ad_url", url)
        bundle.putString("page_numbers", page)
        // The publication id is sent as text, e.g. 12 becomes "12".
        bundle.putString("publication", publication.toString())
        // Without an SAP order id, the key is left out rather than sent empty.
        if (sapOrderId != null) {
            bundle.putString("sap_order_id", sapOrderId.toString())
        }
        return bundle
    }

    override val name: String
        get() = EventType.NEWSPAPER_TO_AD.eventName
}
