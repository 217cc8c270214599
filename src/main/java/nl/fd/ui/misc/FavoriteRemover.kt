/*
 * Removes a saved article and reports the removal. removeArticle first sends a page-view analytics
 * event, then asks the lazily obtained NewsApi for a link preview of the id with the bookmark flag
 * set. When that emits, it posts a RemoveFavoriteAction with the returned id through an
 * EventService built on the given ContentResolver. The caller keeps the returned Disposable, and
 * the event is sent before the request starts.
 */
package nl.fd.ui.misc

import android.content.ContentResolver
import app.analytics.NewsApi
import app.analytics.events.RemoveStoredArticleEvent
import events.EventService
import events.RemoveFavoriteAction
import dagger.Lazy
import io.reactivex.disposables.Disposable
import nl.fd.data.entity.WebLinkMetadata
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import tracking.PageCategory
import tracking.PageName

class FavoriteRemover(
    private val dataService: Lazy<NewsApi>,
    resolver: ContentResolver?,
    private val analyticsService: AnalyticsService
) {

    private fun trackRemoval(id: String, pageTitle: String) {
        // An id such as "123" is tracked as article 123, while a non-numeric id like "abc" gives
        // null here and sends no event.
        id.toLongOrNull()?.let {
            val event = RemoveStoredArticleEvent(
                articleId = it,
                pageTitle = pageTitle,
                pageCategory = PageCategory.Default,
                pageType = PageType.MY_FD,
                pageSubType = PageName.SavedArticles
            )
            analyticsService.trackPageView(event)
        }
    }

    fun removeArticle(id: String, pageTitle: String): Disposable {
        trackRemoval(id, pageTitle)
        val md = WebLinkMetadata.newBuilder()
            .setId(id)
            .setBookmark(true)
            .build()
        return dataService.get()
            .getLinkPreview(md)
            .subscribe({ removeFromFavorites(it) }, { })
    }

    private val favoriteClient = EventService(resolver)

    private fun removeFromFavorites(article: WebLinkMetadata?) {
        // A null article or a null id ends the call quietly, with nothing posted.
        val articleId = article?.id ?: return
        favoriteClient.post(RemoveFavoriteAction(articleId))
    }
}
