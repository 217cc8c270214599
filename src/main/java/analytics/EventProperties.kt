/*
 * Mutable Gson model of the properties attached to an analytics event; EventPropertiesMapper's
 * toBundle copies it into a Bundle.
 */
package analytics

import com.google.gson.annotations.SerializedName

/**
 * The item and article fields are optional and default to null, while action, category, label and
 * the four page fields have no default and must be passed to the constructor. Most keys are
 * snake_case, but publicationTime, lastChangeTime and wordCount keep camelCase keys. The ids are
 * Long and publication is Int.
 */
data class EventProperties(
    @SerializedName("screen_name")
    var screenName: String? = null,

    @SerializedName("item_location_id")
    var itemLocationId: String? = null,

    @SerializedName("item_id")
    var itemId: Long? = null,

    @SerializedName("item_title")
    var itemTitle: String? = null,

    @SerializedName("publicationTime")
    var publicationTime: String? = null,

    @SerializedName("lastChangeTime")
    var lastChangeTime: String? = null,

    @SerializedName("wordCount")
    var wordCount: String? = null,

    @SerializedName("item_category")
    var itemCategory: String? = null,

    @SerializedName("item_subcategory")
    var itemSubCategory: String? = null,

    @SerializedName("publication_date")
    var publicationDate: String? = null,

    @SerializedName("page_numbers")
    var pageNumbers: String? = null,

    @SerializedName("publication")
    var publication: Int? = null,

    @SerializedName("article_id")
    var articleId: Long? = null,

    @SerializedName("article_title")
    var articleTitle: String? = null,

    @SerializedName("action")
    var action: String,

    @SerializedName("category")
    var category: String,

    @SerializedName("label")
    var label: String,

    @SerializedName("page_title")
    var pageTitle: String,

    @SerializedName("page_category")
    var pageCategory: String,

    @SerializedName("page_type")
    var pageType: String,

    @SerializedName("page_sub_type")
    var pageSubType: String,

) {
    /**
     * Empty companion so extensions can be declared on EventProperties.Companion.
     */
    companion object
}
