/*
 * Describes a GA4 page-view event built from four page values. The page title also serves as the
 * event label, and it forms the params list together with category, type and subtype, one page
 * dimension each.
 */
package app.analytics.events

import nl.fd.data.entity.analytics.ga4.base.EventAction
import nl.fd.data.entity.analytics.ga4.base.EventCategory
import nl.fd.data.entity.analytics.ga4.base.EventName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import ga4.GA4Event
import analytics.EventParam
import tracking.PageCategory
import tracking.PageDimension
import tracking.PageName

data class GA4PageViewEvent(
    private val pageTitle: String,
    private val pageCategory: PageCategory,
    private val pageType: PageType,
    private val pageSubType: PageName
) : GA4Event {

    override val action = EventAction.PageView
    override val category = EventCategory.PageViews
    override val name = EventName.PageView
    /**
     * The label is the raw page title, so an empty title gives an empty label.
     */
    override val label = pageTitle
    override val params: List<EventParam> = listOf(
        PageDimension.Title(pageTitle),
        PageDimension.Category(pageCategory),
        PageDimension.Type(pageType),
        PageDimension.SubType(pageSubType)
    )

}
