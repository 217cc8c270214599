/*
 * Describes opening a newspaper edition as a GA4 event, with a fixed name, category and action,
 * and the publication id as text for its label. Its params put the page dimensions first, then the
 * publication and its date.
 */
package analytics

import dimensions.DimensionValue
import ga4.GA4Event
import analytics.EventParam
import nl.fd.data.entity.analytics.ga4.base.EventAction
import nl.fd.data.entity.analytics.ga4.base.EventCategory
import nl.fd.data.entity.analytics.ga4.base.EventName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import org.joda.time.DateTime
import tracking.PageCategory
import tracking.PageDimension
import tracking.PageName

data class NewspaperOpenEvent(
    private val publicationDate: DateTime,
    private val publication: Int,
    private val pageTitle: String,
    private val pageCategory: PageCategory,
    private val pageType: PageType,
    private val pageSubType: PageName
) : GA4Event {
    override val name: EventName = EventName.NewspaperOpen
    override val category: EventCategory = EventCategory.UserInteractions
    override val action: EventAction = EventAction.NewspaperOpen
    override val label: String = publication.toString()

    private val dimensions = listOf(
        DimensionValue.Publication(publication),
        DimensionValue.PublicationDate(publicationDate)
    )

    private val customDimensions = listOf(
        PageDimension.Title(pageTitle),
        PageDimension.Category(pageCategory),
        PageDimension.Type(pageType),
        PageDimension.SubType(pageSubType)
    )

    /**
     * Both lists must be declared above this line, because Kotlin runs property initializers in
     * order and would otherwise read them as null here.
     */
    override val params: List<EventParam> = customDimensions + dimensions
}
