package home

import nl.fd.data.entity.home.HomeSectionType
import app.home.Card
import xb.c_2

/**
 * The card list is non-null, unlike every other field here.
 */
data class HomeSectionResponse(
	@c_2("type") val type: HomeSectionType?,
	@c_2("items") val cardList: List<Card>,
	@c_2("title") val title: String?,
	@c_2("moreUrl") val moreUrl: String?,
	@c_2("moreTitle") val moreTitle: String?,
	@c_2("analytics") val componentAnalytics: ComponentAnalyticsResponse?,
)
