/*
 * Card showing an info text; its key hashes class name plus id.
 */
package app.home

class InfoCard(
    override val id: String,
    val infoText: String
) : Card {
    override fun cardKey() = (InfoCard::class.java.name + id).hashCode().toLong()
}
