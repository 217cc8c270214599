/*
 * Card with just an id, keyed by class name plus id.
 */
package app.home

class SimpleCard(
    override val id: String
) : Card {
    override fun cardKey() = (SimpleCard::class.java.name + id).hashCode().toLong()
}
