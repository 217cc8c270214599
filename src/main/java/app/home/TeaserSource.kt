package app.home

import nl.fd.data.entity.card.teaser.Teaser

/**
 * A card that holds article teasers, so a read article can be marked in it.
 */
interface TeaserSource {
    val teasers: List<Teaser>?
}
