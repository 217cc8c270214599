/*
 * Gson model of one home section: its type, card items, optional title and "more" link, plus raw
 * analytics that toComponentAnalytics can convert.
 */
package home

import nl.fd.data.entity.home.HomeSectionType
import app.home.Card
import com.google.gson.annotations.SerializedName

data class HomeSectionResponse(
	@SerializedName("type") val type: HomeSectionType?,
	@SerializedName("items") val items: List<Card>,
	@SerializedName("title") val title: String?,
	@SerializedName("moreUrl") val moreUrl: String?,
	@SerializedName("moreTitle") val moreTitle: String?,
	@SerializedName("analytics") val analytics: ComponentAnalyticsResponse?,
)
