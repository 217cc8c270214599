package home

import analytics.AdTargeting
import analytics.Event
import app.home.AdTargeted
import xb.c_2

/**
 * Every property has a default; sections defaults to an empty list.
 */
data class HomeSectionsResponse(
	@c_2("sections")
	val sections: List<HomeSectionResponse> = ArrayList(),

	@c_2("event")
	override val event: Event? = null,

	@c_2("adTargeting")
	override val adTargeting: AdTargeting? = null,
) : AdTargeted
