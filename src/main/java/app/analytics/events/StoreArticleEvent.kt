/*
 * Builds the analytics event for storing an article and matches the removal event except for its
 * name and action. The label is the article id, and the parameters hold the page context plus that
 * id. Every value is fixed at construction.
 */
package app.analytics.events

import analytics2.ArticleProperty
import nl.fd.data.entity.analytics.ga4.base.EventAction
import nl.fd.data.entity.analytics.ga4.base.EventCategory
import nl.fd.data.entity.analytics.ga4.base.EventName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import ga4.GA4Event
import analytics.EventParam
import tracking.PageCategory
import tracking.PageDimension
import tracking.PageName

data class StoreArticleEvent(
    private val articleId: Long,
    private val pageTitle: String,
    private val pageCategory: PageCategory,
    private val pageType: PageType,
    private val pageSubType: PageName,
) : GA4Event {

    private val eventName: EventName = EventName.StoreArticle
    private val eventCategory: EventCategory = EventCategory.UserInteractions
    private val eventAction: EventAction = EventAction.StoreArticle

    override val name: EventName
        get() = eventName
    override val action: EventAction
        get() = eventAction
    override val category: EventCategory
        get() = eventCategory
    /**
     * Plain decimal text, so an id of 7 gives the label "7".
     */
    override val label: String? = articleId.toString()

    private val articleIdParam = ArticleProperty.Id(value = articleId)
    private val contextParams: List<PageDimension> = listOf(
        PageDimension.Title(pageTitle),
        PageDimension.Category(pageCategory),
        PageDimension.Type(pageType),
        PageDimension.SubType(pageSubType)
    )
    /**
     * The resulting order is title, category, type, subtype, then article id.
     */
    override val params: List<EventParam> = contextParams + articleIdParam
}
