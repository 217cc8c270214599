package app.home

import analytics.AdTargeting
import com.google.gson.annotations.SerializedName

/**
 * A page of a section's cards (GET section/{section}).
 */
class SectionArticles(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("items")
    val cards: MutableList<Card> = ArrayList(),

    @SerializedName("adTargeting")
    override val adTargeting: AdTargeting? = null
) : AdTargeted
