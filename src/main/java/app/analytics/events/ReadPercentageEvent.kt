/*
 * Builds the GA4 event that reports how far an article was read. The class takes plain constructor
 * parameters rather than properties and fills in a fixed article detail page context with an
 * Access notification.
 */
package app.analytics.events

import analytics2.ArticleProperty
import nl.fd.data.entity.analytics.ga4.base.EventAction
import nl.fd.data.entity.analytics.ga4.base.EventCategory
import nl.fd.data.entity.analytics.ga4.base.EventName
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import okhttp3.internal.toLongOrDefault
import ga4.GA4Event
import analytics.EventParam
import tracking.PageCategory
import tracking.PageDimension
import tracking.PageName

class ReadPercentageEvent(articleId: String, articleTitle: String, articleSection: String, readPercentage: Int) : GA4Event {


    override val name: EventName = EventName.ReadPercentage
    override val category: EventCategory = EventCategory.UserInteractions
    override val action: EventAction = EventAction.ReadPercentage
    /**
     * The label is just the percentage as text, so 75 gives "75".
     */
    override val label: String = "${readPercentage}"
    /**
     * The article id arrives as a String and is parsed with toLongOrDefault. "123" becomes 123,
     * and text that is not a valid long, such as "abc" or "", becomes 0.
     */
    override val params: List<EventParam> = listOf(
            ArticleProperty.Id(articleId.toLongOrDefault(0)),
            ArticleProperty.ReadPercentage(readPercentage),
            PageDimension.Notification(PageNotification.Access),
            PageDimension.Title(articleTitle),
            PageDimension.Category(PageCategory.Section(articleSection)),
            PageDimension.Type(PageType.ARTICLE),
            PageDimension.SubType(PageName.ArticleDetail))

}
