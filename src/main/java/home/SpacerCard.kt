package home

import app.home.Card

/**
 * An empty row of the given height in pixels, above a list's first card.
 */
class SpacerCard(
    override val id: String,
    val height: Int
) : Card {
    override fun cardKey() = (SpacerCard::class.java.name + id).hashCode().toLong()
}
