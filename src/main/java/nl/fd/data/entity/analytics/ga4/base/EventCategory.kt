/*
 * Fixed set of three event categories, each with lowercase text in value.
 */
package nl.fd.data.entity.analytics.ga4.base

enum class EventCategory(val value: String) {
        PageViews("pageviews"),
        UserInteractions("user interactions"),
        Messages("messages");
}
