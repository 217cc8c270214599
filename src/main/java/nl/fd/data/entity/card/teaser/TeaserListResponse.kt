/*
 * Gson-parsed page of cards plus an optional analytics event and ad targeting.
 */
package nl.fd.data.entity.card.teaser

import analytics.AdTargeting
import analytics.Event
import app.home.AdTargeted
import app.home.Card
import com.google.gson.annotations.SerializedName

data class TeaserListResponse(
    @SerializedName("items")
    private val cardList: List<Card> = ArrayList(),

    @SerializedName("event")
    private val event: Event? = null,

    @SerializedName("adTargeting")
    override val adTargeting: AdTargeting? = null
): AdTargeted {

    /**
     * Returns the same list instance as getItems; with no items parsed it is empty, not null.
     */
    fun getCards(): List<Card> {
        return cardList
    }

    fun getItems(): List<Card> {
        return cardList
    }

    fun getEvent(): Event? {
        return event
    }
}
