/*
 * Analytics event kinds, each with the snake_case name in eventName, covering newspaper page views
 * and navigation, article reading time and screen views.
 */
package nl.fd.data.entity.analytics

enum class EventType(val eventName: String) {
        NEWSPAPER_PAGEVIEW_PORTRAIT("newspaper_page_view_portrait"),
        NEWSPAPER_PAGEVIEW_LANDSCAPE("newspaper_page_view_landscape"),
        NEWSPAPER_TO_AD("newspaper_to_ad"),
        NEWSPAPER_TO_ARTICLE("newspaper_to_article"),
        NEWSPAPER_SUPPLEMENTS_OVERVIEW("supplements_overview_open"),
        NEWSPAPER_PAGE_STRIP("page_strip_open"),
        ARTICLE_READ_SECONDS("article_read_seconds"),
        ARTICLE_ACTIVE_TIME("article_active_time"),
        SCREEN_VIEW("screen_view");

}
