/*
 * Home section card listing podcast teasers with header/footer data and analytics; unlike the
 * newsletter block, its teaser list cannot be null.
 */
package app.home

import nl.fd.data.entity.card.teaser.PodcastTeaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.data.entity.home.HomeSectionType

data class SectionBlockPodcast(
    override val id: String,
    override val headerFooter: SectionBlockHeaderFooterData?,
    override val type: HomeSectionType?,
    val teasers: List<PodcastTeaser>,
    val homeComponentAnalytics: ComponentAnalytics?
) : Card, SectionBlock {
    /**
     * The String hash is an Int widened to Long, so keys only span Int's range.
     */
    override fun cardKey() = (SectionBlockPodcast::class.java.name + id).hashCode().toLong()
}
