package tracking

import analytics.EventParam
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType

/**
 * The component a page was opened from; a missing component sends no value.
 */
sealed class ComponentProperty(override val key: String) : EventParam {
    data class Component(private val component: ComponentType?) : ComponentProperty("component") {
        override val value: String? = component?.value
    }

    data class SubType(private val subType: ComponentSubType?) : ComponentProperty("component_subtype") {
        override val value: String? = subType?.value
    }
}
