package app.home

/**
 * The title row on top of a list.
 */
class HeaderCard(
    override val id: String,
    val title: String?
) : Card {
    override fun cardKey() = (HeaderCard::class.java.name + id).hashCode().toLong()
}
