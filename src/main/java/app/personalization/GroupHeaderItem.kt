/*
 * Header card for a list, carrying an UnseenState and a top-spacing flag, with equality over both.
 */
package app.personalization

import app.home.Card
import nl.fd.personalization.ui.UnseenState

class GroupHeaderItem(val text: UnseenState, val includeTopSpacing: Boolean) : Card {
    /**
     * Key and id both come from hashCode, so they follow the same two fields as equals.
     */
    override fun cardKey(): Long =
        hashCode().toLong()
    override val id: String
        get() = hashCode().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupHeaderItem) return false

        if (text !=other.text) return false
        if (includeTopSpacing != other.includeTopSpacing) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Example: a text hash of 5 with spacing gives 31*5+1=156, and without spacing gives 155.
        result = 31 * result + (if (includeTopSpacing) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GroupHeader(text=$text, includeTopSpacing=$includeTopSpacing)"
    }
}
