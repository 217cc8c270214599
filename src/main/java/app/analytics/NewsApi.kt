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
import follow.FollowItem
import follow.Interest
import follow.PredefinedInterest
import config.AppSettings
import account.UserInfo
import events.AnalyticsEvent
import home.HomeSectionsResponse
import interests.AccountTopicGroup
import interests.InterestId
import interests.PersonalizationArticlesResponse
import interests.TopicContent
import io.reactivex.a_2
import io.reactivex.e_2
import io.reactivex.u_2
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
import overview.InterestOverview
import yd.b_2

/**
 * Remote data access. Most calls return deferred results, so no work starts until someone
 * subscribes.
 */
interface NewsApi {

    val settings: u_2<AppSettings>

    val userInfo: u_2<UserInfo>

    /**
     * Registered here rather than passed to each call.
     */
    fun registerListener(listener: AnalyticsEvent)

    val recentNewspapersOverview: u_2<List<NewspaperOverview>>

    fun getNewspaperPage(url: String): u_2<ResponseBody>

    val suggestedTopics: u_2<List<AccountTopicGroup>>

    fun subscribeToTopics(topicIds: List<Long>): a_2

    val authStore: b_2

    val sectionsHomePage: u_2<HomeSectionsResponse>

    val interestOverview: u_2<InterestOverview>

    val alertSettings: u_2<AlertSettings>

    val myInterests: u_2<List<Interest>>

    val predefinedInterests: u_2<List<PredefinedInterest>>

    /**
     * Sets the token used by later requests. refreshSession and clearSession act on the same
     * session.
     */
    fun setSessionToken(token: String)

    /**
     * By default an interest is followed without alerts (AlertType.NONE).
     */
    fun followInterest(interestId: InterestId, alertType: AlertType = AlertType.NONE): a_2
    fun unfollowInterest(interestId: InterestId): a_2

    /**
     * Answers synchronously, unlike the follow and unfollow calls above.
     */
    fun isInterestFollowed(interest: String): Boolean

    fun newsletterSubscribe(email: String): a_2

    fun refreshSession()

    fun clearSession()

    /**
     * Paged lists take a page number. Check each endpoint for whether numbering starts at zero or
     * one.
     */
    fun getFavoritesOverview(page: Int): u_2<TeaserListResponse>

    fun getMyNews(page: Int): u_2<TeaserListResponse>

    /**
     * offline and includeAds are passed through as request options for that date.
     */
    fun getNewsByDate(
            offline: Boolean,
            date: DateTime,
            includeAds: Boolean
    ): u_2<TeaserListResponse>

    /**
     * May emit null, whereas getArticleDetail always emits an entity.
     */
    fun getArticle(articleId: Long): u_2<ArticleEntity?>

    fun getArticleDetail(
            articleId: Long,
            referrer: String?,
            isAccessAllowed: Boolean
    ): u_2<ArticleEntity>

    fun getRedirectUrl(url: String): u_2<String?>

    /**
     * Both ticker and exchange may be null. This is the only call that returns e_2.
     */
    fun getStock(
            ticker: String?,
            exchange: String?
    ): e_2<StockValue?>

    fun confirmRenewalRejection(): a_2

    fun getLinkPreview(metaData: WebLinkMetadata): u_2<WebLinkMetadata?>

    fun getSearchResult(
            query: String,
            page: Int
    ): u_2<ResultsResponse>

    fun getInterestSuggestions(query: String): u_2<List<String>>

    /**
     * Synchronous check by name and id, with no network round trip in the signature.
     */
    fun isFollowing(
            name: String,
            interestId: Long
    ): Boolean

    fun markRead(
            articleId: String,
            referrer: String
    ): u_2<MarkReadResponse>

    fun updateInterest(item: FollowItem): u_2<FollowItem>

    fun deleteInterest(item: FollowItem): u_2<FollowItem>

    fun getAuthorOverview(
            authorName: String,
            page: Int
    ): u_2<AuthorOverviewResponse>

    fun getTagOverview(
            tag: String,
            page: Int
    ): u_2<TagOverview>

    fun getTopicDetails(
            topicId: Long,
            page: Int
    ): u_2<TopicContent?>

    fun getSectionArticles(
            section: ArticleSection,
            page: Int
    ): u_2<SectionArticles>

    fun getRelevantTeasers(articleId: Long): u_2<RelevantTeasersResponse>

    fun getArticleTags(articleId: Long): u_2<List<Interest>?>

    fun getArticleTopics(articleId: Long): u_2<List<AlertSubscription>?>

    fun getPage(sessionId: String): u_2<String?>

    fun getComments(articleId: Long): u_2<CommentListResponse>

    fun getArticleReactions(
            articleId: Long,
            referrer: String
    ): u_2<CommentPostResponse?>

    fun updateAlertSetting(
            alertType: AlertSettingType,
            id: AlertNotificationType,
            enabled: Boolean
    ): a_2

    fun getPersonalizationArticles(page: Int): u_2<PersonalizationArticlesResponse>

    fun clearSettings()

    fun generateGiftingToken(articleId: Long): u_2<GenerateGiftingTokenResponse>

    fun getGiftingDetails(articleId: Long): u_2<GiftingDetails?>

    /**
     * Matches WebViewClient.shouldInterceptRequest, where null lets the WebView load the request
     * itself.
     */
    fun interceptRequest(
            request: WebResourceRequest,
            uri: Uri
    ): WebResourceResponse?

    fun clearCache()

    /**
     * All three parameters are optional. A null leaves that filter out of the request.
     */
    fun getPublications(
            typeId: Int?,
            offset: Int?,
            limit: Int?
    ): u_2<Publications>

    /* Read more */
    suspend fun fetchReadMore(readMore: ReadMoreRequest): List<Teaser>?
}
