/*
 * Card carrying plain text, keyed by class name plus id.
 */
package app.home

class TextCard(
    override val id: String,
    val text: String
) : Card {
    override fun cardKey() = (TextCard::class.java.name + id).hashCode().toLong()
}
