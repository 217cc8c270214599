/*
 * Gson-mapped author overview holding the author, the reader's interest and alert flags, a
 * last-seen time, result cards, an event and optional ad targeting.
 */
package app.home

import analytics.AdTargeting
import analytics.Event
import com.google.gson.annotations.SerializedName
import nl.fd.data.entity.article.Author
import org.joda.time.DateTime

data class AuthorOverviewResponse(
    @SerializedName("author")
    val author: Author? = null,
    @SerializedName("interest")
    val isInterest: Boolean? = null,
    @SerializedName("alert")
    val isAlert: Boolean? = null,
    @SerializedName("lastSeen")
    val lastSeen: DateTime? = null,
    @SerializedName("results")
    val cardList: List<Card> = ArrayList(),
    @SerializedName("event")
    val event: Event? = null,
    @SerializedName("adTargeting")
    override val adTargeting: AdTargeting? = null
) : AdTargeted
