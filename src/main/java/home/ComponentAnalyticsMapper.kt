/*
 * Converts an optional analytics response into the ComponentAnalytics model. Each of the three
 * response fields goes through its type's fromValue lookup.
 */
@file:JvmName("ComponentAnalyticsMapper")

package home

import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.home.ComponentAnalytics

fun toComponentAnalytics(response: ComponentAnalyticsResponse?): ComponentAnalytics? {
	// A missing response gives null, not an object built from empty values.
	if (response == null) return null

	val type = ComponentType.fromValue(response.componentType)
	val subType = ComponentSubType.fromValue(response.componentSubType)
	val title = SectionTitle.fromValue(response.sectionTitle)

	return ComponentAnalytics(
		componentType = type,
		componentSubType = subType,
		sectionTitle = title,
	)
}
