/*
 * Gson model of the home page: its list of sections, an optional event and ad targeting exposed
 * through AdTargeted.
 */
package home

import analytics.AdTargeting
import analytics.Event
import app.home.AdTargeted
import com.google.gson.annotations.SerializedName

data class HomeSectionsResponse(
	@SerializedName("sections")
	val sections: List<HomeSectionResponse> = ArrayList(),

	@SerializedName("event")
	val event: Event? = null,

	@SerializedName("adTargeting")
	override val adTargeting: AdTargeting? = null,
) : AdTargeted
