/*
 * Topic header card with follow, alert and unseen state, keyed by hashing the class name plus the
 * id.
 */
package app.personalization

import app.home.Card

data class TopicHeader(
    override val id: String,
    val title: String,
    val isFollowed: Boolean,
    val isInstantAlert: Boolean,
    val numberUnseen: Int,
) : Card {
    override fun cardKey(): Long =
        (TopicHeader::class.java.name + id).hashCode().toLong()
}
