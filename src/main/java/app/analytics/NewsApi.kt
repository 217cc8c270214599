/*
 * Declares the app's network and account surface as one contract. Most reads return an RxJava
 * Single, writes that carry no payload return a Completable, stock quotes come as an Observable,
 * and read-more is a suspend call. Results of the Rx members reach a caller only when it
 * subscribes. The plain Unit and Boolean members act or answer on the calling thread. Many list
 * calls page by an Int page argument, while getPublications takes nullable type, offset and limit
 * instead.
 */
package app.analytics

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.comments.CommentPostResponse
import app.home.AuthorOverviewResponse
import app.home.RelevantTeasersResponse
import app.home.ResultsResponse
import app.home.SectionArticles
import app.home.TagOverview
import app.settings.AlertSettings
import app.interests.FollowItem
import app.interests.Interest
import app.interests.PredefinedInterest
import config.AppSettings
import app.user.UserInfo
import events.AnalyticsEvent
import home.HomeSectionsResponse
import interests.AccountTopicGroup
import interests.InterestId
import interests.PersonalizationArticlesResponse
import interests.TopicContent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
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
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.newspaperreader.model.Publications
import okhttp3.ResponseBody
import org.joda.time.DateTime
import app.interest.InterestOverview
import io.reactivex.disposables.Disposable

interface NewsApi {

    /**
     * Because this is a property, each read hands back a Single whose result arrives on
     * subscription; whether repeated reads share one request is left to the implementation.
     */
    val settings: Single<AppSettings>

    val userInfo: Single<UserInfo>

    /**
     * Returns Unit, so the caller gets no confirmation that the listener was stored.
     */
    fun registerListener(listener: AnalyticsEvent)

    val recentNewspapersOverview: Single<List<NewspaperOverview>>

    fun getNewspaperPage(url: String): Single<ResponseBody>

    val suggestedTopics: Single<List<AccountTopicGroup>>

    /**
     * Completable: the caller learns only overall success or failure, not which of the topic ids
     * were accepted.
     */
    fun subscribeToTopics(topicIds: List<Long>): Completable

    val authStore: Disposable

    val sectionsHomePage: Single<HomeSectionsResponse>

    val interestOverview: Single<InterestOverview>

    val alertSettings: Single<AlertSettings>

    val myInterests: Single<List<Interest>>

    val predefinedInterests: Single<List<PredefinedInterest>>

    /**
     * Returns Unit; refreshSession and clearSession below likewise give the caller no result or
     * error to observe.
     */
    fun setSessionToken(token: String)

    /**
     * The default lives in the interface, so callers that omit alertType get AlertType.NONE, and
     * overriding implementations cannot declare another default.
     */
    fun followInterest(interestId: InterestId, alertType: AlertType = AlertType.NONE): Completable
    fun unfollowInterest(interestId: InterestId): Completable

    /**
     * Returns a plain Boolean rather than a Single, so the answer comes back on the calling thread
     * without any subscription.
     */
    fun isInterestFollowed(interest: String): Boolean

    fun newsletterSubscribe(email: String): Completable

    fun refreshSession()

    fun clearSession()

    fun getFavoritesOverview(page: Int): Single<TeaserListResponse>

    fun getMyNews(page: Int): Single<TeaserListResponse>

    /**
     * All three parameters are required and have no defaults, so every caller picks offline and
     * includeAds explicitly.
     */
    fun getNewsByDate(
            offline: Boolean,
            date: DateTime,
            includeAds: Boolean
    ): Single<TeaserListResponse>

    /**
     * Differs from getArticleDetail by taking only the id and by declaring the entity type
     * nullable.
     */
    fun getArticle(articleId: Long): Single<ArticleEntity?>

    /**
     * Needs a referrer, which may be null, and an access flag alongside the id; the declared
     * entity type is non-null.
     */
    fun getArticleDetail(
            articleId: Long,
            referrer: String?,
            isAccessAllowed: Boolean
    ): Single<ArticleEntity>

    fun getRedirectUrl(url: String): Single<String?>

    /**
     * Both ticker and exchange may be null. This is the only call that returns Observable.
     */
    fun getStock(
            ticker: String?,
            exchange: String?
    ): Observable<StockValue?>

    fun confirmRenewalRejection(): Completable

    /**
     * Takes one WebLinkMetadata and answers with a value of the same type, declared nullable.
     */
    fun getLinkPreview(metaData: WebLinkMetadata): Single<WebLinkMetadata?>

    fun getSearchResult(
            query: String,
            page: Int
    ): Single<ResultsResponse>

    fun getInterestSuggestions(query: String): Single<List<String>>

    /**
     * Also answers synchronously; it takes both a name and a numeric id, where isInterestFollowed
     * takes a single string.
     */
    fun isFollowing(
            name: String,
            interestId: Long
    ): Boolean

    /**
     * articleId is a String here while most article calls take a Long, so callers holding a Long
     * id must convert it first.
     */
    fun markRead(
            articleId: String,
            referrer: String?
    ): Single<MarkReadResponse>

    /**
     * Update and delete both return a FollowItem in a Single rather than a Completable.
     */
    fun updateInterest(item: FollowItem): Single<FollowItem>

    fun deleteInterest(item: FollowItem): Single<FollowItem>

    fun getAuthorOverview(
            authorName: String,
            page: Int
    ): Single<AuthorOverviewResponse>

    fun getTagOverview(
            tag: String,
            page: Int
    ): Single<TagOverview>

    fun getTopicDetails(
            topicId: Long,
            page: Int
    ): Single<TopicContent?>

    fun getSectionArticles(
            section: ArticleSection,
            page: Int
    ): Single<SectionArticles>

    fun getRelevantTeasers(articleId: Long): Single<RelevantTeasersResponse>

    fun getArticleTags(articleId: Long): Single<List<Interest>?>

    fun getArticleTopics(articleId: Long): Single<List<AlertSubscription>?>

    fun getPage(sessionId: String): Single<String?>

    fun getComments(articleId: Long): Single<CommentListResponse>

    /**
     * Unlike markRead and getArticleDetail, the referrer here is non-null.
     */
    fun getArticleReactions(
            articleId: Long,
            referrer: String
    ): Single<CommentPostResponse?>

    /**
     * Three required arguments pick the setting type, the notification id and the new enabled
     * state; completion carries no value.
     */
    fun updateAlertSetting(
            alertType: AlertSettingType,
            id: AlertNotificationType,
            enabled: Boolean
    ): Completable

    fun getPersonalizationArticles(page: Int): Single<PersonalizationArticlesResponse>

    fun clearSettings()

    fun generateGiftingToken(articleId: Long): Single<GenerateGiftingTokenResponse>

    fun getGiftingDetails(articleId: Long): Single<GiftingDetails?>

    /**
     * Returns a nullable WebResourceResponse synchronously; when such a value is passed back from
     * WebViewClient.shouldInterceptRequest, null lets the WebView load the request itself.
     */
    fun interceptRequest(
            request: WebResourceRequest,
            uri: Uri
    ): WebResourceResponse?

    fun clearCache()

    /**
     * All three arguments are nullable Ints with no defaults, so a caller must pass null
     * explicitly to leave one out.
     */
    fun getPublications(
            typeId: Int?,
            offset: Int?,
            limit: Int?
    ): Single<Publications>

    /* Read more */
    suspend fun fetchReadMore(readMore: ReadMoreRequest): List<Teaser>?
}
