package nl.fd.data.api;

import app.interests.Interest;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import nl.fd.data.entity.article.AlertSubscription;
import nl.fd.data.entity.article.ArticleEntity;
import nl.fd.data.entity.article.MarkReadResponse;
import nl.fd.data.entity.card.teaser.TeaserListResponse;
import nl.fd.data.entity.comments.CommentListResponse;
import nl.fd.data.entity.gift.GenerateGiftingTokenResponse;
import nl.fd.data.entity.gift.GiftingDetails;
import nl.fd.data.entity.StockValue;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.home.RelevantTeasersResponse;
import app.home.ResultsResponse;
import app.home.SectionArticles;
import app.home.TagOverview;
import app.home.AuthorOverviewResponse;
import comments.CommentPostRequest;
import app.comments.CommentPostResponse;
import home.HomeSectionsResponse;
import app.settings.AlertSettings;
import config.AppSettings;
import account.AccountResponse;
import account.UnreadCount;
import app.user.UserInfo;
import app.interests.PredefinedInterest;

/**
 * The interface holds one method per backend endpoint, so its method count follows the API.
 */
@SuppressWarnings("PMD.TooManyMethods")
public interface FdAppServiceApiClient {

	/**
	 * Add an alert for the current user.
	 * @param value the type of alert to add
	 * @return Completable for the result.
	 */
	@FormUrlEncoded
	@POST("add-alert")
	Completable addAlert(@Field("value") String value);

	/**
	 * Add an article to the user's favorites.
	 *
	 * @param articleId the article to add.
	 * @return Completable result.
	 */
	@POST("favorites")
	Completable addFavorite(@Query("value") String articleId);

	/**
	 * Add an interest for the current user.
	 *
	 * @param value the interest to add.
	 * @return Completable result.
	 */
	@FormUrlEncoded
	@POST("add-interest")
	Completable addInterest(@Field("value") String value);

	/**
	 * Check if an account with the given email-address exists.
	 * @param email the email-address.
	 * @return Single result with an AccountResponse.
	 */
	@GET("auth/check")
	Single<AccountResponse> checkAccount(@Query("email") String email);

	/**
	 * Check the given version.
	 * @param version the version to check.
	 * @return A single ResponseBody with the result.
	 */
	@GET("check-version")
	Single<ResponseBody> checkVersion(@Query("version") String version);

	/**
	 * Confirm the renewal rejection.
	 * @return Completable result
	 */
	@POST("confirm-renewal-rejection")
	Completable confirmRenewalRejection();

	/**
	 * Delete an alert for the current user.
	 * @param value the type of alert to remove
	 * @return Completable result.
	 */
	@FormUrlEncoded
	@POST("delete-alert")
	Completable deleteAlert(@Field("value") String value);

	/**
	 * Same path as addFavorite, and the article id again travels as query parameter "value"; only
	 * the HTTP method differs.
	 */
	@DELETE("favorites")
	Completable deleteFavorite(@Query("value") String articleId);

	/**
	 * Delete an interest for the current user.
	 *
	 * @param value the interest to remove.
	 * @return Completable result.
	 */
	@FormUrlEncoded
	@POST("delete-interest")
	Completable deleteInterest(@Field("value") String value);

	/**
	 * The device token is sent as a query parameter, as in registerToken.
	 */
	@POST("deregister-token")
	Completable deregisterToken(@Query("deviceToken") String deviceToken);

	@POST("gifting/token")
	Single<GenerateGiftingTokenResponse> generateGiftingToken(@Query("articleId") long articleId);

	@GET("alert-settings")
	Single<AlertSettings> getAlertSettings();

	/**
	 * Retrofit leaves out a null giftToken, while revisit is always sent as true or false.
	 */
	@GET("article/{articleId}")
	Single<ArticleEntity> getArticle(
			@Path("articleId") long articleId,
			@Query("giftToken") String giftToken,
			@Query("revisit") boolean revisit
	);

	@GET("article/{articleId}/tags")
	Single<List<Interest>> getArticleTags(@Path("articleId") long articleId);

	@GET("article/{articleId}/topics")
	Single<List<AlertSubscription>> getArticleTopics(@Path("articleId") long articleId);

	/**
	 * Retrofit URL-encodes path values by default, so a "/" inside authorDirectory becomes "%2F"
	 * rather than adding a path segment.
	 */
	@GET("author/{authorDirectory}")
	Single<AuthorOverviewResponse> getAuthorOverview(
			@Path("authorDirectory") String authorDirectory,
			@Query("page") int page
	);

	@GET("article/{articleId}/comments")
	Single<CommentListResponse> getComments(@Path("articleId") long articleId);

	@GET("favorites")
	Single<TeaserListResponse> getFavoritesOverview(@Query("page") int page);

	@GET("gifting/details")
	Single<GiftingDetails> getGiftingDetails(@Query("articleId") long articleId);

	@GET("my-news/suggest-interests")
	Single<List<String>> getInterestSuggestions(@Query("query") String query);

	/**
	 * The fixed full=true stays in the query and Retrofit appends forward, time and initial after
	 * it, for example "timeline?full=true&forward=false&time=0&initial=true".
	 */
	@GET("timeline?full=true")
	Single<TeaserListResponse> getLatestNews(
			@Query("forward") boolean forward,
			@Query("time") long time,
			@Query("initial") boolean initial
	);

	@GET("my-news/interests")
	Single<List<Interest>> getMyInterests();

	@GET("my-news")
	Single<TeaserListResponse> getMyNews(@Query("page") int page);

	@GET("my-news/unread-count")
	Single<UnreadCount> getMyNewsUnreadCount();

	@GET("my-news/predefined-interests")
	Single<List<PredefinedInterest>> getPredefinedInterests();

	@GET("article/{articleId}/relevant")
	Single<RelevantTeasersResponse> getRelevantTeasers(@Path("articleId") long articleId);

	@GET("search")
	Single<ResultsResponse> getSearchResult(
			@Query("query") String query,
			@Query("page") int page
	);

	@GET("section/{section}")
	Single<SectionArticles> getSectionOverview(
			@Path("section") String section,
			@Query("page") int page
	);

	/**
	 * Both query values are fixed here, so callers cannot choose another response version.
	 */
	@GET("home/sections?v=5&newsletterSectionType=true")
	Single<HomeSectionsResponse> getSectionsHomePage();

	@GET("settings")
	Single<AppSettings> getSettings();

	@GET("stock/{exchange}/{isin}")
	Observable<StockValue> getStock(@Path("exchange") String exchange, @Path("isin") String isin);

	@GET("tag/{tag}")
	Single<TagOverview> getTagOverview(
			@Path("tag") String tag,
			@Query("page") int page
	);

	@GET("user-info")
	Single<UserInfo> getUserInfo();

	/**
	 * Unlike the other article calls, the id here is a String.
	 */
	@POST("article/{articleId}/mark-read")
	Single<MarkReadResponse> markRead(@Path("articleId") String articleId,
								   @Query("giftToken") String giftToken);

	/**
	 * The newsletter id travels as a query parameter with no request body.
	 */
	@POST("my-fd/newsletter/subscribe")
	Completable newsletterSubscribe(@Query("id") String id);

	@POST("my-fd/newsletter/unsubscribe")
	Completable newsletterUnsubscribe(@Query("id") String id);

	@POST("article/{articleId}/comments")
	Single<CommentPostResponse> postComment(
			@Path("articleId") long articleId,
			@Body CommentPostRequest comment
	);

	@POST("register-token")
	Completable registerToken(@Query("deviceToken") String deviceToken);

	@DELETE("my-news/unread-count")
	Completable resetMyNewsUnreadCount();

	/**
	 * A null enabled is left out of the request entirely rather than sent as a value.
	 */
	@POST("alert-settings/{alertSettingType}/{alertNotificationType}")
	Completable updateAlertSetting(@Path("alertSettingType") String alertSettingType,
						   @Path("alertNotificationType") String alertNotificationType,
						   @Query("enabled") Boolean enabled);

}
