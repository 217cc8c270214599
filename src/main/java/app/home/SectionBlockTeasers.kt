/*
 * Home section card of teasers that also serves as a TeaserSource, so its nullable teaser list is
 * the one the TeaserSource type exposes.
 */
package app.home

import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.data.entity.home.HomeSectionType

class SectionBlockTeasers(
    override val id: String,
    override val type: HomeSectionType?,
    override val headerFooter: SectionBlockHeaderFooterData?,
    override val teasers: List<Teaser>?,
    val analytics: ComponentAnalytics?
) : SectionBlock, Card, TeaserSource {

    /**
     * Key is the hash of the class name plus the id, so it is stable for a given id.
     */
    override fun cardKey() = (SectionBlockTeasers::class.java.name + id).hashCode().toLong()
}
