/*
 * Builds the analytics event sent when a wall is shown, with a fixed name, category and action,
 * and the wall title as its label.
 */
package app.analytics.events

import analytics2.ArticleProperty
import app.wall.WallSetting
import nl.fd.data.entity.analytics.ga4.base.EventAction
import nl.fd.data.entity.analytics.ga4.base.EventCategory
import nl.fd.data.entity.analytics.ga4.base.EventName
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification
import ga4.GA4Event
import analytics.EventParam

data class ShowWallEvent(
    private val articleId: Long?,
    private val wallType: PageNotification,
    private val wallTitle: String,
) : GA4Event {

    private val eventName: EventName = EventName.ShowWall
    private val eventCategory: EventCategory = EventCategory.Messages
    private val eventAction: EventAction = EventAction.ShowWall

    override val name: EventName
        get() = eventName
    override val action: EventAction
        get() = eventAction
    override val category: EventCategory
        get() = eventCategory
    override val label: String? = wallTitle
    /**
     * The wall type is always the first parameter. The article id is appended only when it is
     * non-null, so the list holds one or two entries.
     */
    override val params: List<EventParam> = buildList {
        add(WallSetting.Type(wallType.value))
        articleId?.let {
            add(ArticleProperty.Id(it))
        }
    }
}
