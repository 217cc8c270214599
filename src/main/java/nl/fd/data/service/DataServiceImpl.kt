/*
 * Implements the NewsApi contract by forwarding each call to one of five remote clients and
 * adapting the result. Most calls subscribe on the io scheduler and deliver on the Android main
 * thread, and many first check connectivity at call time, returning a ConnectivityException error
 * instead of making a request when offline. Pages fetched through getPage are read as UTF-8,
 * written asynchronously to the optional disk cache under their URL, and timestamped in
 * apiTimestamps, which isFollowing compares with the clock and the last view time. Disk-cache
 * reads, writes and clears all lock on this instance. Login and logout events clear every cache
 * and register or deregister the Firebase messaging token, whose stored copy lives in
 * persistenceService.
 */
package nl.fd.data.service

import android.content.ContentResolver
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.google.firebase.messaging.FirebaseMessaging
import cz.fhucho.android.util.SimpleDiskCache
import app.interests.FollowItem
import app.interests.Interest
import app.interests.PredefinedInterest
import config.AppSettings
import app.support.PathUtils
import app.user.UserInfo
import events.AnalyticsEvent
import events.EventService
import events.VersionAlert
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import java.nio.charset.StandardCharsets
import java.util.Optional
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import app.analytics.ConnectivityChecker
import app.analytics.NewsApi
import app.settings.AlertSettings
import nl.fd.data.api.FdAppServiceApiClient
import nl.fd.data.api.FdAppServiceClient
import nl.fd.data.api.FdWebApiClient
import nl.fd.data.entity.ArticleSection
import nl.fd.data.entity.StockValue
import nl.fd.data.entity.WebLinkMetadata
import nl.fd.data.entity.alerts.AlertNotificationType
import nl.fd.data.entity.alerts.AlertSettingType
import nl.fd.data.entity.article.AlertSubscription
import nl.fd.data.entity.article.AlertType
import nl.fd.data.entity.article.ArticleEntity
import nl.fd.data.entity.article.MarkReadResponse
import nl.fd.data.entity.article.ReadMoreRequest
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.card.teaser.TeaserListResponse
import nl.fd.data.entity.comments.CommentListResponse
import nl.fd.data.entity.gift.GenerateGiftingTokenResponse
import nl.fd.data.entity.gift.GiftingDetails
import nl.fd.newspaperreader.api.NewspaperServiceApiClient
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.newspaperreader.model.Publications
import nl.fd.personalization.api.PersonalizationServiceApiClient
import nl.fd.ui.misc.ConnectivitySituation
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.json.JSONObject
import app.interest.InterestOverview
import app.interest.toDomain
import streams.StreamUtils
import interests.AccountTopicGroup
import interests.InterestId
import interests.InterestOverviewResponse
import interests.PersonalizationArticlesResponse
import interests.SuggestionsRequest
import interests.TopicContent
import app.home.AuthorOverviewResponse
import app.home.RelevantTeasersResponse
import app.home.ResultsResponse
import app.home.SectionArticles
import app.home.TagOverview
import app.comments.CommentPostResponse
import comments.CommentPostRequest
import home.HomeSectionsResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import logging.LoggerFactory

/**
 * Receives every client and store through the constructor. diskCache may be null: cache writes and
 * clears then fail at !! and are logged, and cache reads return null. resolver is used only to
 * build contentStore.
 */
class DataServiceImpl(
        private val webApiClient: FdWebApiClient,
        private val appServiceApiClient: FdAppServiceApiClient,
        private val appServiceClient: FdAppServiceClient,
        private val newspaperApiClient: NewspaperServiceApiClient,
        private val personalizationApiClient: PersonalizationServiceApiClient,
        private val diskCache: SimpleDiskCache?,
        resolver: ContentResolver?,
        private val persistenceService: AppServices,
        private val connectivityService: ConnectivityChecker) : NewsApi {

        /**
         * Receives the VersionAlert objects that parseAlert builds from the version check
         * response.
         */
        private val contentStore: EventService = EventService(resolver)
        // URLs of pages that are currently being downloaded
        private val inFlightPages = ConcurrentHashMap.newKeySet<String>()
        /**
         * Maps a page URL to the epoch millis of its last successful getPage. A missing entry
         * reads as 0, which isFollowing treats as stale. refreshSession resets some values to 0,
         * and clearAllCaches empties the whole map.
         */
        private val apiTimestamps = ConcurrentHashMap<String, Long>()
        /**
         * User id from the last login event that changed it. It starts at 0, so a first event
         * whose userId is 0 triggers no cache clear and no token registration.
         */
        private var lastUserId: Long = 0

        /**
         * Writes the page HTML under its URL while holding the instance lock, the same lock used
         * by openCacheEntry and clearAllCaches, so a write never overlaps a read or a clear. Any
         * failure, including the NullPointerException from !! when no disk cache was given, is
         * logged and swallowed.
         */
        private fun cachePage(url: String, html: String) {
                try {
                        synchronized(this) {
                                diskCache!!.put(url, html)
                        }
                } catch (ex: Exception) {
                        LOG.warn("Unable to put ({}, {}) in cache", url, html, ex)
                }

        }

        /**
         * Fire-and-forget: the write runs on an io thread and the Disposable is dropped, so
         * callers such as storePageAndReturn go on before the page is on disk.
         */
        private fun cachePageAsync(url: String, html: String) {
                Completable.fromAction { cachePage(url, html) }
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        }

        /**
         * Posts a VersionAlert to contentStore only when the JSON has an "alert" key whose value
         * is not null. If that object lacks title, body or action, getString throws and the whole
         * alert is dropped with an error log. Malformed JSON is logged the same way and nothing is
         * posted.
         */
        private fun parseAlert(responseBody: String) {
                try {
                        val json = JSONObject(responseBody)
                        if (json.has("alert") && !json.isNull("alert")) {
                                val alertJson = json.getJSONObject("alert")
                                val alert = VersionAlert.builder()
                                        .title(alertJson.getString("title"))
                                        .body(alertJson.getString("body"))
                                        .action(alertJson.getString("action"))
                                        .build()
                                contentStore.post(alert)
                        }
                } catch (e: Exception) {
                        LOG.error("Unable to parse VersionCheckResponse {}", responseBody, e)
                }

        }

        /**
         * Overwrites any earlier value for the key; refreshSession calls it with 0 to mark a URL
         * stale.
         */
        private fun recordApiTimestamp(apiJson: String, timestamp: Long) {
                apiTimestamps[apiJson] = timestamp
        }

        /**
         * Flips a boolean on holder through a server call. If getState is true it runs disable and
         * the target state is false; otherwise it runs enable and the target is true. The
         * Completable is obtained at call time, but setState is applied only after it completes,
         * and the same holder is then emitted. For example, an item with state true whose disable
         * call fails is emitted still true, through logToggleFailure.
         */
        private fun <T : Any> toggleState(holder: T, getState: Function<T, Boolean>,
                                    setState: BiConsumer<T, Boolean>,
                                    enable: Function<T, Completable>,
                                    disable: Function<T, Completable>): Single<T> {
                val newState: Boolean
                val observable: Completable
                // A throw from getState, enable or disable while the call is being chosen returns
                // the holder unchanged, with no request made.
                try {
                        if (getState.apply(holder)) {
                                observable = disable.apply(holder)
                                newState = false
                        } else {
                                observable = enable.apply(holder)
                                newState = true
                        }
                } catch (e: Exception) {
                        LOG.warn("Unable to toggle state:", e)
                        return Single.just(holder)
                }

                // doOnComplete sits after observeOn, so setState changes the holder on the main
                // thread. onErrorReturn comes last, so failures of the request and of setState
                // both reach the subscriber as the unchanged holder.
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete { callSetState(setState, holder, newState) }
                        .andThen(Single.just(holder))
                        .onErrorReturn { logToggleFailure(holder, it) }
        }

        /**
         * All three arguments are unwrapped with !!. A null value therefore throws at call time,
         * before any Single exists, rather than arriving as an error signal.
         */
        override fun getPublications(limit: Int?, cursor: Int?, year: Int?): Single<Publications> {
                return newspaperApiClient.getNewspaperPublications(limit!!, cursor!!, year!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Follow an interest topic, author, or rubric.
         * @param interestId The interest identifier.
         * @param alertType The alert type to follow with.
         * @return A completable representing the result of the operation.
         */
        override fun followInterest(interestId: InterestId, alertType: AlertType): Completable {
                // Exactly one of the three id arguments carries the id, chosen by subtype. For
                // example, a TopicId with id 42 sends (42, null, null, alertType). An InterestId
                // of any other type would send three nulls.
                return personalizationApiClient
                        .followInterest(if (interestId is InterestId.TopicId) interestId.id else null,
                                if (interestId is InterestId.AuthorId) interestId.id else null,
                                if (interestId is InterestId.RubricId) interestId.id else null,
                                alertType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Registers fcmToken with the app service and stores it locally only after the server
         * confirms. A different stored token is deregistered first, but that call is not awaited,
         * so the two requests run side by side. If registration finishes first and stores the new
         * token, the later deregistration sees a different stored value and leaves it in place.
         */
        override fun setSessionToken(fcmToken: String) {
                if (persistenceService.fcmToken.exists()) {
                        val oldToken: String = persistenceService.fcmToken.get()
                        if (!TextUtils.equals(oldToken, fcmToken)) {
                                deregisterToken(oldToken)
                        }
                }
                appServiceApiClient.registerToken(fcmToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CompletableObserver {
                                override fun onSubscribe(d: Disposable) {

                                }

                                override fun onComplete() {
                                        // Stored only on success, so a failed registration leaves
                                        // persistence as it was before this call, apart from any
                                        // clear done by a pending deregistration.
                                        persistenceService.fcmToken.set(fcmToken)
                                }

                                override fun onError(e: Throwable) {
                                        LOG.warn("Unable to register firebase token", e)
                                }

                        })
        }

        /**
         * Called by setSessionToken for a replaced token and by clearSession at logout. The result
         * arrives on the main thread and is only logged on failure.
         */
        fun deregisterToken(token: String) {
                appServiceApiClient.deregisterToken(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CompletableObserver {
                                override fun onSubscribe(d: Disposable) {

                                }

                                // A successful deregistration clears the stored token only when
                                // it is still the token that was deregistered.
                                override fun onComplete() {
                                        if (persistenceService.fcmToken.exists() && TextUtils.equals(persistenceService.fcmToken.get(), token)) {
                                                persistenceService.fcmToken.clear()
                                        }
                                }

                                override fun onError(e: Throwable) {
                                        LOG.warn("Unable to deregister firebase token", e)
                                }

                        })
        }

        /**
         * Suspend variant with no Rx schedulers; this method does no thread switching itself.
         */
        override suspend fun fetchReadMore(request: ReadMoreRequest): List<Teaser> = appServiceClient.getReadMoreList(request)

        /**
         * doOnError only logs; the error still reaches the subscriber.
         */
        override fun confirmRenewalRejection(): Completable {
                return appServiceApiClient.confirmRenewalRejection()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { LOG.warn("Unable to confirm renewal rejection", it) }
        }

        /**
         * Connectivity is checked when this method is called, not on subscribe, so a Single
         * created while online still makes the request if it is subscribed after going offline.
         * The DateTime is sent as epoch millis; a DateTime one second after the epoch becomes
         * 1000.
         */
        override fun getNewsByDate(includePriceContent: Boolean, timestamp: DateTime, latest: Boolean): Single<TeaserListResponse> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getLatestNews(includePriceContent, timestamp.toInstant().millis, latest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        /**
         * Same effect as clearSettings: both only run clearAllCaches.
         */
        override fun clearCache() {
                clearAllCaches()
        }

        /**
         * Empties apiTimestamps, so getApiTimestamp returns 0 for every URL and isFollowing
         * reports every page stale, because now minus 0 far exceeds five minutes. The map is
         * cleared outside the lock; only the disk-cache clear is synchronized with cache reads and
         * writes.
         */
        private fun clearAllCaches() {
                apiTimestamps.clear()
                try {
                        synchronized(this) {
                                diskCache!!.clear()
                        }
                } catch (ex: Exception) {
                        LOG.warn("Unable to clear caches", ex)
                }

        }

        /**
         * Sends the api names of the two enum values, not the enums themselves.
         */
        override fun updateAlertSetting(settingType: AlertSettingType, notificationType: AlertNotificationType, value: Boolean): Completable {
                return appServiceApiClient.updateAlertSetting(settingType.apiName(), notificationType.apiName(), value)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Posts text as a new comment on the article, wrapped in a CommentPostRequest. The trace
         * log records the full text.
         */
        override fun getArticleReactions(articleId: Long, text: String): Single<CommentPostResponse?> {
                LOG.trace("postArticleComment(articleId: {}, text:\"{}\"", articleId, text)
                return appServiceApiClient.postComment(articleId, CommentPostRequest(text))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override fun generateGiftingToken(articleId: Long): Single<GenerateGiftingTokenResponse> {
                return appServiceApiClient.generateGiftingToken(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Property getter: each read builds a new Single and checks connectivity at that moment.
         */
        override val alertSettings: Single<AlertSettings> get() {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.alertSettings
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override fun getArticleTags(articleId: Long): Single<List<Interest>?> {
                return appServiceApiClient.getArticleTags(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override fun getArticleTopics(articleId: Long): Single<List<AlertSubscription>?> {
                return appServiceApiClient.getArticleTopics(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override fun getAuthorOverview(author: String, page: Int): Single<AuthorOverviewResponse> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getAuthorOverview(author, page)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override fun getFavoritesOverview(page: Int): Single<TeaserListResponse> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getFavoritesOverview(page)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override fun getGiftingDetails(articleId: Long): Single<GiftingDetails?> {
                return appServiceApiClient.getGiftingDetails(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override val interestOverview: Single<InterestOverview> get() {
                return personalizationApiClient
                        .getInterestOverview()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(InterestOverviewResponse::toDomain)
        }

        override fun getInterestSuggestions(query: String): Single<List<String>> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getInterestSuggestions(query)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override val myInterests: Single<List<Interest>> get() {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getMyInterests()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override fun getMyNews(page: Int): Single<TeaserListResponse> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getMyNews(page)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        /**
         * No subscribeOn or observeOn here: the request runs on whatever thread subscribes. The
         * first !! makes a null Single from the client throw at call time.
         */
        override fun getNewspaperPage(url: String): Single<ResponseBody> {
                return newspaperApiClient.getNewspaperPage(url)!!.map { it!! }
        }

        /**
         * The URL joins inFlightPages when getPage is called, not when the Single is subscribed.
         * It leaves the set in storePageAndReturn, after the body has been read, or when the request fails.
         */
        override fun getPage(url: String): Single<String?> {
                inFlightPages.add(url)
                // subscribeOn appears after both flatMaps but still applies to the whole chain, so
                // reading the body and storing the page also run on an io thread. Only success
                // records a timestamp, so a failed fetch leaves the URL stale for isFollowing.
                return webApiClient.getPage(url)
                        .flatMap { body -> readPageBody(body) }
                        .flatMap { htmlBody -> storePageAndReturn(url, htmlBody) }
                        .doOnError { inFlightPages.remove(url) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Returned as the client gives it, with no scheduler switching and no connectivity check.
         */
        override fun getPersonalizationArticles(page: Int): Single<PersonalizationArticlesResponse> {
                return personalizationApiClient.getPersonalizationArticles(page)
        }


        override val predefinedInterests: Single<List<PredefinedInterest>> get() {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getPredefinedInterests()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override val recentNewspapersOverview: Single<List<NewspaperOverview>> get() {
                return newspaperApiClient.getRecentNewspapersOverview()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override fun getRelevantTeasers(articleId: Long): Single<RelevantTeasersResponse> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getRelevantTeasers(articleId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override fun getSearchResult(searchTerm: String, page: Int): Single<ResultsResponse> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getSearchResult(searchTerm, page)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override val sectionsHomePage: Single<HomeSectionsResponse> get() {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getSectionsHomePage()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override val settings: Single<AppSettings> get() {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.settings
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override fun getStock(symbol: String?, exchange: String?): Observable<StockValue?> {
                // The path is stock/{exchange}/{isin}; StockQuoteManager passes the exchange as symbol
                // and the ISIN as exchange, so both go on in the order given.
                return appServiceApiClient.getStock(symbol, exchange)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override fun getTagOverview(tag: String, page: Int): Single<TagOverview> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getTagOverview(tag, page)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        override fun getTopicDetails(topicId: Long, page: Int): Single<TopicContent?> {
                return personalizationApiClient.getTopicDetails(topicId, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override val userInfo: Single<UserInfo> get() {
                return appServiceApiClient.userInfo
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Logout: empties the caches, then deregisters the stored token. If no token is stored, it
         * asks FirebaseMessaging for the current token and deregisters that. Only
         * deregisterToken's success path removes the stored token. If the token lookup fails, it
         * is logged and nothing is deregistered.
         */
        override fun clearSession() {
                LOG.debug("Logged out")
                clearAllCaches()
                if (persistenceService.fcmToken.exists()) {
                        deregisterToken(persistenceService.fcmToken.get())
                } else FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                                deregisterToken(task.result)
                        } else {
                                LOG.error("Unable to get FCM token")
                        }
                }
        }

        override val suggestedTopics: Single<List<AccountTopicGroup>> get() {
                return personalizationApiClient.getAccountSubjects()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Returns true when the page at url should be treated as stale. URLs that PathUtils
         * classifies as settings or saved paths return true before any timestamp is read. Example:
         * a page fetched at 1,000,000 ms and checked at 1,200,000 ms is 200,000 ms old, under the
         * 300,000 ms limit. With a last view at 1,100,000 the fetch is older than the view, so the
         * result is true; with a last view at 900,000 it is false.
         */
        override fun isFollowing(url: String, lastViewTimestamp: Long): Boolean {
                if (PathUtils.isSettingsPath(url)) return true
                if (PathUtils.isSavedPath(url)) return true
                val now = System.currentTimeMillis()
                // Stale when the page was fetched more than five minutes ago
                if (now - getApiTimestamp(url) > TimeUnit.MINUTES.toMillis(5)) return true
                // Also stale when the last view happened after the last fetch
                return if (getApiTimestamp(url) < lastViewTimestamp) true else false
        }

        /**
         * URLs that were never fetched, or were cleared, count as fetched at time 0.
         */
        private fun getApiTimestamp(url: String): Long = apiTimestamps[url] ?: 0


        override fun getComments(articleId: Long): Single<CommentListResponse> {
                return appServiceApiClient.getComments(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override fun unfollowInterest(interestId: InterestId): Completable {
                // Spreads the id across the three arguments the same way as followInterest,
                // without an alert type.
                return personalizationApiClient
                        .unfollowInterest(if (interestId is InterestId.TopicId) interestId.id else null,
                                if (interestId is InterestId.AuthorId) interestId.id else null,
                                if (interestId is InterestId.RubricId) interestId.id else null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Reads the string stored under key in the disk cache on an io thread. When there is no
         * disk cache, openCacheEntry returns null, and fromCallable turns a null result into a
         * NullPointerException error.
         */
        override fun getRedirectUrl(key: String): Single<String?> {
                return Single.fromCallable(Callable<SimpleDiskCache.StringEntry> { openCacheEntry(key) })
                        .flatMap { stringEntry -> Single.just(stringEntry.string) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        override fun markRead(articleId: String, teaserType: String?): Single<MarkReadResponse> {
                return appServiceApiClient.markRead(articleId, teaserType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Toggles the alert flag. An item with alerts on sends deleteAlert and ends with
         * isAlertEnabled false; an item with alerts off sends addAlert and ends true. On failure
         * the item is emitted unchanged.
         */
        override fun updateInterest(interest: FollowItem): Single<FollowItem> {
                return toggleState(
                        interest,
                        FollowItem::isAlertEnabled,
                        BiConsumer { item, enabled -> item.isAlertEnabled = enabled },
                        ::addAlertRequest,
                        ::deleteAlertRequest)

        }

        override fun newsletterSubscribe(id: String): Completable {
                return appServiceApiClient.newsletterSubscribe(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Zeroes the timestamp of every known URL containing "tag/" or "auteur/", so isFollowing
         * reports those pages as stale on the next check. Only existing keys are overwritten
         * during the stream. Adding a new key here would be a structural change to the map
         * while its key set is being iterated.
         */
        override fun refreshSession() {
                val cat = "tag/"
                val auteur = "auteur/"
                apiTimestamps.keys
                        .stream()
                        .filter { it.contains(cat) || it.contains(auteur) }
                        .forEach { recordApiTimestamp(it, 0L) }
        }

        override fun getArticleDetail(articleId: Long, url: String?, subscriber: Boolean): Single<ArticleEntity> {
                return appServiceApiClient.getArticle(articleId, url, subscriber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Acts only when the user id differs from the previous event, so repeated events for the
         * same user are ignored. On a change it clears every cache. When the user is logged in, it
         * then passes the stored FCM token, or the current one from FirebaseMessaging, to
         * setSessionToken. A change to a logged-out state only clears the caches; no token is
         * deregistered here.
         */
        override fun registerListener(loginEvent: AnalyticsEvent) {
                if (loginEvent.userId != lastUserId) {
                        lastUserId = loginEvent.userId
                        LOG.trace("Logged in: {}", loginEvent)
                        clearAllCaches()
                        if (loginEvent.isLoggedIn) {
                                if (persistenceService.fcmToken.exists()) {
                                        setSessionToken(persistenceService.fcmToken.get())
                                } else FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                                        if (task.isSuccessful) {
                                                setSessionToken(task.result)
                                        } else {
                                                LOG.error("Unable to get FCM token")
                                        }
                                }
                        }
                }
        }

        /**
         * Toggles the bookmark of a web link: a bookmark of true sends deleteFavorite, while false
         * or null sends addFavorite. On success it emits a copy with the flag inverted, so null
         * becomes true. On failure it logs and emits the original object with its flag unchanged.
         */
        override fun getLinkPreview(webLinkMetadata: WebLinkMetadata): Single<WebLinkMetadata?> {
                val wasOn = webLinkMetadata.bookmark == true
                val action = if (wasOn) appServiceApiClient.deleteFavorite(webLinkMetadata.id) else appServiceApiClient.addFavorite(webLinkMetadata.id)
                return action
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toSingleDefault(webLinkMetadata.copy(bookmark = !wasOn))
                        .onErrorReturn {
                                LOG.error("Unable to toggle {}", webLinkMetadata, it)
                                webLinkMetadata
                        }
        }

        override fun getSectionArticles(articleSection: ArticleSection, page: Int): Single<SectionArticles> {
                if (!connectivityService.isOnline()) {
                        return Single.error(ConnectivitySituation.ConnectivityException())
                } else {
                        return appServiceApiClient.getSectionOverview(articleSection.key, page)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                }
        }

        /**
         * True only while url is in inFlightPages: from a getPage call until the body is stored or
         * the request fails.
         */
        override fun isInterestFollowed(url: String): Boolean {
                return inFlightPages.contains(url)
        }

        /**
         * Raw page request with no disk caching, timestamp or in-flight tracking; interceptRequest
         * blocks on it.
         */
        fun fetchPage(url: String?): Single<ResponseBody> {
                return webApiClient.getPage(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Toggles following. A followed item sends deleteInterest and ends with isFollowed false;
         * an unfollowed item sends addInterest and ends true. Errors emit the item unchanged.
         */
        override fun deleteInterest(interest: FollowItem): Single<FollowItem> {
                return toggleState(
                        interest,
                        FollowItem::isFollowed,
                        BiConsumer { item, followed -> item.isFollowed = followed },
                        ::addInterestRequest,
                        ::deleteInterestRequest)
        }

        /**
         * Fetches uri synchronously with blockingGet, so the calling thread waits for the whole
         * request. The request argument is used only for logging. Any throwable, including a
         * failed fetch rethrown by blockingGet, makes the method return null.
         */
        override fun interceptRequest(request: WebResourceRequest, uri: Uri): WebResourceResponse? {
                LOG.trace("Going to intercept {}", request.url)
                val response: WebResourceResponse?
                try {
                        val responseBodyOptional = Optional.ofNullable(fetchPage(uri.toString())
                                .doOnError { LOG.error("Error fetching {}", uri, it) }
                                .blockingGet())
                        response = responseBodyOptional.map {
                                LOG.debug("Successfully intercepted {}: ({})", uri, it.contentType())
                                val contentTypeOptional = Optional.ofNullable(it.contentType())

                                // The mime type is the Content-Type without parameters:
                                // "text/html; charset=ISO-8859-1" gives text/html. With no content
                                // type it is application/text.
                                val mimeString = contentTypeOptional.map { type -> type.type + "/" + type.subtype }.orElse("application/text")

                                // The charset comes from the same header. If the header is missing
                                // or has no charset parameter, the empty Optional falls back to
                                // UTF-8, so image/png gives UTF-8.
                                val encoding = contentTypeOptional.map { mediaType -> mediaType.charset() }
                                        .map { charset -> charset?.name() }
                                        .orElseGet { StandardCharsets.UTF_8.name() }

                                // The body stream is passed on unread; whoever consumes the
                                // returned response reads it.
                                WebResourceResponse(mimeString, encoding, it.byteStream())
                        }.orElse(null)
                } catch (t: Throwable) {
                        LOG.error("Exception intercepting request {}", uri, t)
                        return null
                }

                return response
        }

        override fun clearSettings() {
                clearAllCaches()
        }

        /**
         * Every read of this property starts a new version check with a fixed version string and
         * returns the Disposable of that subscription. The response body is read as UTF-8 and
         * handed to parseAlert on the main thread. Failures of the request or of the read are only
         * logged.
         */
        override val authStore: Disposable get() {
                return appServiceApiClient.checkVersion("2.38.0")
                        .flatMap { this.readBodyAsString(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ this.parseAlert(it) }
                        ) { throwable -> LOG.warn("Unable to check app version", throwable) }
        }

        /**
         * Sends all ids in one SuggestionsRequest; an empty list is passed on as is.
         */
        override fun subscribeToTopics(ids: List<Long>): Completable {
                val request = SuggestionsRequest(ids)
                return personalizationApiClient.acceptSuggestions(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Uses the same endpoint as getArticleDetail, with no url and subscriber false.
         */
        override fun getArticle(articleId: Long): Single<ArticleEntity?> {
                return appServiceApiClient.getArticle(articleId, null, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * Reads the whole body into memory as UTF-8, whatever charset the response declares. A
         * read failure becomes an error Single, so the surrounding flatMap passes it on instead of
         * throwing.
         */
        private fun readBodyAsString(responseBody: ResponseBody): Single<String> {
                try {
                        return Single.just(StreamUtils.readToString(responseBody.byteStream(), StandardCharsets.UTF_8))
                } catch (ex: Exception) {
                        return Single.error(ex)
                }

        }

        /**
         * Same read as readBodyAsString, used by getPage. The error it returns reaches getPage's
         * doOnError, which removes the URL from inFlightPages.
         */
        private fun readPageBody(body: ResponseBody): Single<String> {
                try {
                        return Single.just(StreamUtils.readToString(body.byteStream(), StandardCharsets.UTF_8))
                } catch (ex: Exception) {
                        return Single.error(ex)
                }

        }

        /**
         * Holds the instance lock so a read never overlaps cachePage or clearAllCaches. Returns
         * null when no disk cache was supplied.
         */
        @Throws(Exception::class)
        private fun openCacheEntry(key: String?): SimpleDiskCache.StringEntry? {
                synchronized(this) { return if (diskCache != null) diskCache.getString(key) else null }
        }

        /**
         * Error fallback for toggleState: returns the holder untouched, so its flag still shows
         * the state from before the toggle.
         */
        private fun <T> logToggleFailure(holder: T, e: Throwable): T {
                LOG.error("Unable to toggle {}", holder, e)
                return holder
        }

        /**
         * Runs after the body is read. It starts the disk write without waiting, records the
         * current time as the fetch time, then removes the URL from inFlightPages. The timestamp
         * is set before the write finishes, so isFollowing can report the page fresh while the
         * cache does not yet hold it.
         */
        private fun storePageAndReturn(url: String, htmlBody: String): Single<String> {
                cachePageAsync(url, htmlBody)
                recordApiTimestamp(url, System.currentTimeMillis())
                inFlightPages.remove(url)
                return Single.just(htmlBody)
        }

        /**
         * This method and the three below only pick the client call for toggleState. Each sends
         * the item's id and returns the Completable without subscribing to it.
         */
        private fun addInterestRequest(interest: FollowItem): Completable {
                return appServiceApiClient.addInterest(interest.id)
        }

        private fun deleteInterestRequest(interest: FollowItem): Completable {
                return appServiceApiClient.deleteInterest(interest.id)
        }

        private fun addAlertRequest(interest: FollowItem): Completable {
                return appServiceApiClient.addAlert(interest.id)
        }

        private fun deleteAlertRequest(interest: FollowItem): Completable {
                return appServiceApiClient.deleteAlert(interest.id)
        }

        companion object {

                private val LOG = LoggerFactory.getLogger(DataServiceImpl::class.java)

                /**
                 * Applies the new state to the holder. It is called from toggleState's
                 * doOnComplete, so it runs only after the server call succeeds.
                 */
                private fun <T> callSetState(setState: BiConsumer<T, Boolean>, holder: T,
                                             newState: Boolean) {
                        setState.accept(holder, newState)
                }
        }
}
