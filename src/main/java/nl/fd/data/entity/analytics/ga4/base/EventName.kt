/*
 * Event names with the same constants as EventAction, but each value joins its words with
 * underscores instead of spaces.
 */
package nl.fd.data.entity.analytics.ga4.base

enum class EventName(val value: String) {
        PageView("page_view"),
        ArticleView("article_view"),
        StoreArticle("store_article"),
        RemoveStoredArticle("remove_stored_article"),
        PodcastStart("podcast_start"),
        NewspaperOpen("newspaper_open"),
        ReadPercentage("read_percentage"),
        ShowWall("show_wall"),
}
