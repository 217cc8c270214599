package app.home

import nl.fd.data.entity.card.TagCategory
import nl.fd.data.entity.card.teaser.Image

/**
 * The header card on top of a tag's list (TagHeaderViewHolder): the tag with its intro and image,
 * whether the user follows it (selected) and gets alerts for it (followed), and whether the
 * personalisation follow button is shown (highlighted).
 */
class TagCard(
    val title: String,
    val rubricId: Long?,
    val shortName: String,
    val intro: String?,
    val category: TagCategory?,
    val image: Image?,
    var selected: Boolean,
    var followed: Boolean,
    val position: Int,
    val highlighted: Boolean?
) : Card {

    override val id: String
        get() = title

    override fun cardKey() = (TagCard::class.java.name + id).hashCode().toLong()
}
