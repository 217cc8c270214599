/*
 * Fixed set of event actions, each paired with lowercase, space-separated text in value; it has
 * the same constant names as EventName.
 */
package nl.fd.data.entity.analytics.ga4.base

enum class EventAction(val value: String) {
        PageView("pageview"),
        ArticleView("article view"),
        StoreArticle("store article"),
        RemoveStoredArticle("remove stored article"),
        PodcastStart("podcast start"),
        ReadPercentage("read percentage"),
        NewspaperOpen("newspaper open"),
        ShowWall("show wall");
}
