package home

import app.home.Card

/**
 * A front-page row of plain header text.
 */
class SectionBlockText(
    override val id: String,
    val text: String?
) : Card {
    override fun cardKey() = (SectionBlockText::class.java.name + id).hashCode().toLong()
}
