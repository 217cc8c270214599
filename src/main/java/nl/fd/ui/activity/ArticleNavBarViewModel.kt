/*
 * Drives an article screen's navigation bar. Four state flows (metadata, login, connectivity and
 * bookmark) are combined into one UI state. Share and bookmark taps launch coroutines that await
 * Rx calls on the io scheduler. Listeners registered at construction feed connectivity, logout and
 * bookmark events back into those flows, and onCleared undoes that registration. Gifting results
 * reach the screen as one-shot values through pageState, and trackWebLink sends an analytics page
 * view for the article currently shown.
 */
package nl.fd.ui.activity

import ga4.GA4Event
import app.analytics.events.RemoveStoredArticleEvent
import app.analytics.events.StoreArticleEvent
import android.database.ContentObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.BookmarkEvent
import events.ConnectivityChangedEvent
import events.EventListener
import events.EventService
import events.LogoutEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.WebLinkMetadata
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.article.ArticleEntity
import nl.fd.data.service.AnalyticsService
import app.analytics.ConnectivityChecker
import app.analytics.NewsApi
import app.analytics.SessionApi
import app.support.DateFormatter
import tracking.PageCategory
import tracking.PageName
import app.glide.SingleUseValue
import viewmodel.ArticleNavBarUiState
import logging.LoggerFactory
import logging.Logger

abstract class ArticleNavBarViewModel(
    private val dataService: NewsApi,
    private val userService: SessionApi,
    private val eventService: EventService,
    connectivityService: ConnectivityChecker,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    /**
     * These hold the running share and bookmark coroutines, so a second tap is ignored while the
     * first is still active.
     */
    private var shareJob: Job? = null
    private var bookmarkJob: Job? = null

    private val metadataFlow: MutableStateFlow<WebLinkMetadata?> = MutableStateFlow(null)
    /**
     * The initial values are read once at construction; later changes arrive only through the
     * event listeners below.
     */
    private val loggedInFlow: MutableStateFlow<Boolean> = MutableStateFlow(userService.isUserLoggedIn())
    private val connectedFlow: MutableStateFlow<Boolean> = MutableStateFlow(connectivityService.isOnline())
    /**
     * This starts from the user's login flag and is re-read from the same source on logout.
     * buildUiState uses it only to hide the follow button.
     */
    private val bookmarkedFlow: MutableStateFlow<Boolean> = MutableStateFlow(userService.userInfo?.isLoggedIn == true)
    /**
     * The SingleUseValue wrapper lets each gifting result be consumed once; the flow starts idle.
     */
    private val pageStateFlow: MutableStateFlow<SingleUseValue<GiftingState>> = MutableStateFlow(
        SingleUseValue(GiftingState.GiftingIdle)
    )

    protected val pageState: StateFlow<SingleUseValue<GiftingState>> = pageStateFlow
    /**
     * This is recomputed whenever any of the four flows changes. Being StateFlows, each has a
     * value from construction, so the first UI state is emitted as soon as it is collected.
     */
    protected val navBarUiState: Flow<ArticleNavBarUiState> = combine(
        metadataFlow,
        loggedInFlow,
        connectedFlow,
        bookmarkedFlow,
        ::buildUiState
    )
    /**
     * One registration covers all three listeners. The returned observer is the only handle
     * onCleared can pass to unregister, so it is kept for the ViewModel's lifetime.
     */
    private val connectivityObserver: ContentObserver = eventService.register(
        ConnectivityListener(ConnectivityChangedEvent.TYPE),
        object : EventListener<LogoutEvent>(LogoutEvent.PROTOTYPE) {
            override fun onEvent(event: LogoutEvent) {
                // Re-read after logout.
                loggedInFlow.value = userService.isUserLoggedIn()
                bookmarkedFlow.value = userService.userInfo?.isLoggedIn == true
            }
        },
        BookmarkListener(BookmarkEvent.TYPE)
    )

    override fun onCleared() {
        eventService.unregister(connectivityObserver)
        super.onCleared()
    }

    fun onShareClicked() {
        // Only one share request runs at a time. It also needs metadata whose id parses as a Long:
        // for example "123" proceeds, while "abc" or null returns silently.
        if (shareJob?.isActive == true) return
        val metaData = metadataFlow.value ?: return
        val id = metaData.id?.toLongOrNull() ?: return
        shareJob = viewModelScope.launch {
            // Any failure still emits a state so the share action can fall back
            val state = try {
                // The call runs on the io scheduler and delivers on the main thread, then await
                // suspends until the single result arrives.
                val giftingDetails = dataService.getGiftingDetails(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .await()
                // A null response throws at !! and is caught below, so it ends as GiftingFailed
                // just like a network error.
                GiftingState.GiftingDetailsReceived(giftingDetails!!, metaData)
            } catch (ex: Exception) {
                GiftingState.GiftingFailed(metaData)
            }
            // This is set after the try so that both outcomes reach pageState.
            pageStateFlow.value = SingleUseValue(state)
        }
    }

    /**
     * The value falls back to 0 when there is no metadata or its id is not numeric.
     */
    val bookmarkId: Long
        get() = metadataFlow.value?.id?.toLongOrNull() ?: 0L

    fun setMetadata(metadata: WebLinkMetadata?) {
        metadataFlow.value = metadata
    }

    fun toggleBookmark() {
        if (bookmarkJob?.isActive == true) return
        val metaData = metadataFlow.value ?: return
        // Metadata with a null bookmark field is not toggled at all.
        if (metaData.bookmark == null) return
        bookmarkJob = viewModelScope.launch {
            try {
                val result = dataService.getLinkPreview(metaData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .await()
                // Nothing is changed here directly. The posted event reaches BookmarkListener,
                // which updates metadataFlow when the ids match.
                eventService.post(
                    BookmarkEvent(DateFormatter.parseId(result?.id), result?.bookmark == true)
                )
            } catch (ex: Exception) {
                // A failure is only logged; the metadata and UI state stay as they were.
                logger.error("Unable to toggle bookmark")
            }
        }
    }

    fun trackWebLink(weblink: WebLink) {
        // Tracking happens only when the link belongs to the shown article, for example metadata
        // id "42" with weblink.articleId 42.
        val id = metadataFlow.value?.id?.toLongOrNull() ?: return
        if (id != weblink.articleId) return
        val isBookmarked = metadataFlow.value?.bookmark == true
        val article = ArticleEntity.fromWebLink(weblink)
        // The event type follows the stored bookmark flag: bookmarked articles send
        // RemoveStoredArticleEvent, others StoreArticleEvent. Both carry the same fields.
        val payload: GA4Event = if (isBookmarked) buildSharePayload(article) else buildViewPayload(article)
        analyticsService.trackPageView(payload)
    }

    private fun buildUiState(
        metaData: WebLinkMetadata?,
        isLoggedIn: Boolean,
        isConnected: Boolean,
        isBookmarked: Boolean
    ): ArticleNavBarUiState {
        // Every flag requires metadata. For example, with metadata, logged in, online and
        // bookmarkedFlow true, the bookmark button shows but follow is hidden. The isBookmarked
        // field comes from the metadata, not from the parameter.
        val hasMetaData = metaData != null
        val commentsEnabled = metaData?.commentsEnabled == true
        return ArticleNavBarUiState(
            showFontScale = hasMetaData && isLoggedIn,
            showComments = hasMetaData && isLoggedIn && commentsEnabled,
            showBookmark = hasMetaData && isLoggedIn && isConnected,
            isBookmarked = hasMetaData && metaData?.bookmark == true,
            showFollow = hasMetaData && isLoggedIn && isConnected && !isBookmarked,
            showShare = hasMetaData && metaData?.shareUrl?.isNotEmpty() == true
        )
    }

    private fun buildSharePayload(article: ArticleEntity): RemoveStoredArticleEvent = RemoveStoredArticleEvent(
        articleId = article.articleId,
        pageTitle = article.title.orEmpty(),
        pageCategory = PageCategory.Section(article.section.orEmpty()),
        pageType = PageType.ARTICLE,
        pageSubType = PageName.ArticleDetail
    )

    private fun buildViewPayload(article: ArticleEntity): StoreArticleEvent = StoreArticleEvent(
        articleId = article.articleId,
        pageTitle = article.title.orEmpty(),
        pageCategory = PageCategory.Section(article.section.orEmpty()),
        pageType = PageType.ARTICLE,
        pageSubType = PageName.ArticleDetail
    )

    private inner class ConnectivityListener(
        event: ConnectivityChangedEvent
    ) : EventListener<ConnectivityChangedEvent>(event) {
        override fun onEvent(event: ConnectivityChangedEvent) {
            // Updating this flow re-runs buildUiState, so showBookmark and showFollow follow the
            // connection.
            connectedFlow.value = event.isConnected
        }
    }

    private inner class BookmarkListener(event: BookmarkEvent) : EventListener<BookmarkEvent>(event) {
        override fun onEvent(event: BookmarkEvent) {
            val bookmarkId = metadataFlow.value?.id?.toLongOrNull()
            // Events for other articles are ignored, as are all events while no numeric id is
            // loaded.
            if (bookmarkId == null || event.articleId != bookmarkId) return
            // copy keeps the other metadata fields, and a null current value stays null. The new
            // value re-runs the combined UI state.
            metadataFlow.update { it?.copy(bookmark = event.isBookmarked) }
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ArticleNavBarViewModel::class.java)
    }
}
