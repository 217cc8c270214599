/*
 * Reports a page view in the newspaper reader as a bundle holding the formatted publication date,
 * the page numbers string and the publication id as text.
 */
package analytics

import android.os.Bundle
import app.newspaper.overview.formatDate
import nl.fd.data.entity.analytics.EventType
import nl.fd.newspaperreader.model.DateJson

internal class NewspaperPageViewEvent(
    private val publicationDate: DateJson,
    private val pageNumber: String,
    private val publication: Int,
    private val landscape: Boolean
) : AnalyticsEvent {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("publication_date", formatDate(publicationDate))
        bundle.putString("page_numbers", pageNumber)
        bundle.putString("publication", publication.toString())
        return bundle
    }

    override val name: String
        get() {
            // Orientation only picks the event name; the bundle is the same for landscape and
            // portrait.
            return if (landscape) EventType.NEWSPAPER_PAGEVIEW_LANDSCAPE.eventName else EventType.NEWSPAPER_PAGEVIEW_PORTRAIT.eventName
        }
}
