/*
 * Home section card listing newsletter teasers, with header/footer data and analytics; it counts
 * both as a SectionBlock and as a Card.
 */
package app.home

import nl.fd.data.entity.card.teaser.NewsletterTeaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.data.entity.home.HomeSectionType

data class SectionBlockNewsletter(
    override val id: String,
    override val type: HomeSectionType?,
    override val headerFooter: SectionBlockHeaderFooterData?,
    val teasers: List<NewsletterTeaser>?,
    val analytics: ComponentAnalytics?
) : SectionBlock, Card {
    /**
     * Adding the class name means a newsletter card and another card type with the same id get
     * different keys.
     */
    override fun cardKey() = (SectionBlockNewsletter::class.java.name + id).hashCode().toLong()
}
