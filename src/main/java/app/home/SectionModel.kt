package app.home

import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.data.entity.home.HomeSectionType

/**
 * The grid of teasers at the top of the front page (OPENING, HIGHLIGHTED).
 */
class SectionModel(
    override val id: String,
    val type: HomeSectionType?,
    override val teasers: List<Teaser>,
    val analytics: ComponentAnalytics?
) : Card, TeaserSource {
    override fun cardKey() = (SectionModel::class.java.name + id).hashCode().toLong()
}
