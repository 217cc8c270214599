/*
 * Copies EventProperties into an Android Bundle as string values, under the same keys as its JSON
 * serialized names.
 */
@file:JvmName("EventPropertiesMapper")

package analytics

import android.os.Bundle

fun EventProperties.toBundle(): Bundle {
    val bundle = Bundle()

    // Null values are skipped, so an absent optional field leaves no key in the bundle rather than
    // a null entry.
    fun String?.putTo(bundle: Bundle, key: String) {
        if (this != null) bundle.putString(key, this)
    }

    screenName.putTo(bundle, key = "screen_name")
    itemLocationId.putTo(bundle, key = "item_location_id")
    // Numeric fields are stored as strings, so an itemId of 42 becomes "42". A null id yields null
    // from ?.toString() and is skipped.
    itemId?.toString().putTo(bundle, key = "item_id")
    itemTitle.putTo(bundle, key = "item_title")
    publicationTime.putTo(bundle, key = "publicationTime")
    lastChangeTime.putTo(bundle, key = "lastChangeTime")
    wordCount.putTo(bundle, key = "wordCount")
    itemCategory.putTo(bundle, key = "item_category")
    itemSubCategory.putTo(bundle, key = "item_subcategory")
    publicationDate.putTo(bundle, key = "publication_date")
    pageNumbers.putTo(bundle, key = "page_numbers")
    publication?.toString().putTo(bundle, key = "publication")
    articleId?.toString().putTo(bundle, key = "article_id")
    articleTitle.putTo(bundle, key = "article_title")
    // These seven fields are non-null, so their keys are always present in the returned bundle.
    action.putTo(bundle, key = "action")
    category.putTo(bundle, key = "category")
    label.putTo(bundle, key = "label")
    pageTitle.putTo(bundle, key = "page_title")
    pageCategory.putTo(bundle, key = "page_category")
    pageType.putTo(bundle, key = "page_type")
    pageSubType.putTo(bundle, key = "page_sub_type")

    return bundle
}
