/*
 * Describes the GA4 event sent when a podcast episode starts. The episode id serves as the label,
 * and params join two content keys, episode id and podcast title, with the four page dimensions.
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
import app.tracking.ContentKey

data class PodcastStartEvent (
    private val episodeId: String,
    private val podcastTitle: String,
    private val pageTitle: String,
    private val pageCategory: PageCategory,
    private val pageType: PageType,
    private val pageSubType: PageName
) : GA4Event {

    override val name = EventName.PodcastStart
    override val category = EventCategory.UserInteractions
    override val action = EventAction.PodcastStart
    override val label = episodeId

    /**
     * pageParams is declared before params, so it is already set when params reads it during
     * construction.
     */
    private val pageParams: List<PageDimension> = listOf(
        PageDimension.Title(pageTitle),
        PageDimension.Category(pageCategory),
        PageDimension.Type(pageType),
        PageDimension.SubType(pageSubType)
    )
    /**
     * The content keys come first and the page dimensions follow, so the list always has six
     * entries.
     */
    override val params: List<EventParam> = listOf(
            ContentKey.EpisodeId(episodeId),
            ContentKey.Title(podcastTitle)) + pageParams

}
