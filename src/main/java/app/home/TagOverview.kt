package app.home

import analytics.AdTargeting
import com.google.gson.annotations.SerializedName

/**
 * A tag with a page of its cards (GET tag/{tag}).
 */
class TagOverview(
    @SerializedName("tagInfo")
    val tagInfo: TagInfo? = null,

    @SerializedName("items")
    val cards: List<Card> = ArrayList(),

    @SerializedName("adTargeting")
    override val adTargeting: AdTargeting? = null
) : AdTargeted
