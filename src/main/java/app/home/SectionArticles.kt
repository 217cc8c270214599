package app.home

import com.google.gson.annotations.SerializedName

/**
 * A page of a section's cards (GET section/{section}).
 */
class SectionArticles(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("items")
    val cards: MutableList<Card> = ArrayList()
)
