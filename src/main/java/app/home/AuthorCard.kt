/*
 * Wraps an author as a card, with mutable interest, alert and seen flags.
 */
package app.home

import nl.fd.data.entity.article.Author

class AuthorCard(
    override val id: String,
    val author: Author
) : Card {

    override fun cardKey() = (AuthorCard::class.java.name + id).hashCode().toLong()

    var isInterest = false
    var isAlert = false
    var seen: Boolean? = false
}
