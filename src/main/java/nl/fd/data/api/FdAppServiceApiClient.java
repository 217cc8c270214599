package nl.fd.data.api;

import interests.Interest;

import io.reactivex.Completable;
import io.reactivex.e_2;
import io.reactivex.u_2;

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
import settings.AppSettings;
import account.AccountResponse;
import account.UnreadCount;
import account.UserInfo;
import interests.PredefinedInterest;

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
	u_2<AccountResponse> checkAccount(@Query("email") String email);

	/**
	 * Check the given version.
	 * @param version the version to check.
	 * @return A single ResponseBody with the result.
	 */
	@GET("check-version")
	u_2<ResponseBody> checkVersion(@Query("version") String version);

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
	u_2<GenerateGiftingTokenResponse> generateGiftingToken(@Query("articleId") long articleId);

	@GET("alert-settings")
	u_2<AlertSettings> getAlertSettings();

	/**
	 * Retrofit leaves out a null giftToken, while revisit is always sent as true or false.
	 */
	@GET("article/{articleId}")
	u_2<ArticleEntity> getArticle(
			@Path("articleId") long articleId,
			@Query("giftToken") String giftToken,
			@Query("revisit") boolean revisit
	);

	@GET("article/{articleId}/tags")
	u_2<List<Interest>> getArticleTags(@Path("articleId") long articleId);

	@GET("article/{articleId}/topics")
	u_2<List<AlertSubscription>> getArticleTopics(@Path("articleId") long articleId);

	/**
	 * Retrofit URL-encodes path values by default, so a "/" inside authorDirectory becomes "%2F"
	 * rather than adding a path segment.
	 */
	@GET("author/{authorDirectory}")
	u_2<AuthorOverviewResponse> getAuthorOverview(
			@Path("authorDirectory") String authorDirectory,
			@Query("page") int page
	);

	@GET("article/{articleId}/comments")
	u_2<CommentListResponse> getComments(@Path("articleId") long articleId);

	@GET("favorites")
	u_2<TeaserListResponse> getFavoritesOverview(@Query("page") int page);

	@GET("gifting/details")
	u_2<GiftingDetails> getGiftingDetails(@Query("articleId") long articleId);

	@GET("my-news/suggest-interests")
	u_2<List<String>> getInterestSuggestions(@Query("query") String query);

	/**
	 * The fixed full=true stays in the query and Retrofit appends forward, time and initial after
	 * it, for example "timeline?full=true&forward=false&time=0&initial=true".
	 */
	@GET("timeline?full=true")
	u_2<TeaserListResponse> getLatestNews(
			@Query("forward") boolean forward,
			@Query("time") long time,
			@Query("initial") boolean initial
	);

	@GET("my-news/interests")
	u_2<List<Interest>> getMyInterests();

	@GET("my-news")
	u_2<TeaserListResponse> getMyNews(@Query("page") int page);

	@GET("my-news/unread-count")
	u_2<UnreadCount> getMyNewsUnreadCount();

	@GET("my-news/predefined-interests")
	u_2<List<PredefinedInterest>> getPredefinedInterests();

	@GET("article/{articleId}/relevant")
	u_2<RelevantTeasersResponse> getRelevantTeasers(@Path("articleId") long articleId);

	@GET("search")
	u_2<ResultsResponse> getSearchResult(
			@Query("query") String query,
			@Query("page") int page
	);

	@GET("section/{section}")
	u_2<SectionArticles> getSectionOverview(
			@Path("section") String section,
			@Query("page") int page
	);

	/**
	 * Both query values are fixed here, so callers cannot choose another response version.
	 */
	@GET("home/sections?v=5&newsletterSectionType=true")
	u_2<HomeSectionsResponse> getSectionsHomePage();

	@GET("settings")
	u_2<AppSettings> getSettings();

	@GET("stock/{exchange}/{isin}")
	e_2<StockValue> getStock(@Path("exchange") String exchange, @Path("isin") String isin);

	@GET("tag/{tag}")
	u_2<TagOverview> getTagOverview(
			@Path("tag") String tag,
			@Query("page") int page
	);

	@GET("user-info")
	u_2<UserInfo> getUserInfo();

	/**
	 * Unlike the other article calls, the id here is a String.
	 */
	@POST("article/{articleId}/mark-read")
	u_2<MarkReadResponse> markRead(@Path("articleId") String articleId,
								   @Query("giftToken") String giftToken);

	/**
	 * The newsletter id travels as a query parameter with no request body.
	 */
	@POST("my-fd/newsletter/subscribe")
	Completable newsletterSubscribe(@Query("id") String id);

	@POST("my-fd/newsletter/unsubscribe")
	Completable newsletterUnsubscribe(@Query("id") String id);

	@POST("article/{articleId}/comments")
	u_2<CommentPostResponse> postComment(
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
