/*
 * Card grouping a titled list of ad units under one home section type.
 */
package app.home

import nl.fd.data.entity.card.ads.AdUnit
import nl.fd.data.entity.home.HomeSectionType

data class PartnersBlock(
    override val id: String,
    val type: HomeSectionType,
    val title: String,
    val ads: List<AdUnit>
) : Card {
    override fun cardKey() = (PartnersBlock::class.java.name + id).hashCode().toLong()
}
