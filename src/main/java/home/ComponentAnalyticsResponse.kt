package home

import com.google.gson.annotations.SerializedName

/**
 * A front-page section's analytics names as the API sends them; toComponentAnalytics maps them.
 */
data class ComponentAnalyticsResponse(
	@SerializedName("component") val componentType: String,
	@SerializedName("componentSubtype") val componentSubType: String,
	@SerializedName("sectionTitle") val sectionTitle: String,
)
