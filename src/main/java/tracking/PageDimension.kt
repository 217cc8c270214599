/*
 * Typed page parameters for GA4 events. Each subclass pairs its fixed key with a string value
 * taken from what it wraps, so a key can't be paired with the wrong value. All values are
 * non-null, unlike ComponentProperty, whose missing component sends no value.
 */
package tracking

import analytics.EventParam
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification
import nl.fd.data.entity.analytics.ga4.properties.page.PageType

/**
 * The page parameters of a GA4 event; each subclass fixes its key.
 */
sealed class PageDimension(override val key: String) : EventParam {
    data class Title(private val title: String) : PageDimension("page_title") {
        override val value: String = title
    }

    /**
     * Sends PageCategory.name, so Homepage and Frontpage both give page_category the same value.
     */
    data class Category(private val category: PageCategory) : PageDimension("page_category") {
        override val value: String = category.name
    }

    data class Type(private val type: PageType) : PageDimension("page_type") {
        override val value: String = type.value
    }

    /**
     * The value is the wrapped PageName's name, under the key page_subtype.
     */
    data class SubType(private val subType: PageName) : PageDimension("page_subtype") {
        override val value: String = subType.name
    }

    data class Notification(private val notification: PageNotification) : PageDimension("page_notification") {
        override val value: String = notification.value
    }
}
