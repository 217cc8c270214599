/*
 * Declares the Retrofit endpoints of the personalization service: paged personalized articles,
 * subject groups, topic details, following and unfollowing interests and the interest overview
 * with its suggestions. Reads come back as RxJava Single values and writes as Completable, so
 * nothing is sent until a caller subscribes.
 */
package nl.fd.personalization.api

import io.reactivex.Completable
import io.reactivex.Single
import interests.AccountTopicGroup
import interests.InterestOverviewResponse
import interests.PersonalizationArticlesResponse
import interests.SuggestionsRequest
import interests.TopicContent
import nl.fd.data.entity.article.AlertType
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PersonalizationServiceApiClient {

    @GET("personalization/articles")
    fun getPersonalizationArticles(
        @Query("page") page: Int,
    ): Single<PersonalizationArticlesResponse>

    @GET("personalization/topics/subjects")
    fun getAccountSubjects(): Single<List<AccountTopicGroup>>

    @GET("personalization/topic/{id}")
    fun getTopicDetails(
        @Path("id") id: Long,
        @Query("page") page: Int,
    ): Single<TopicContent>

    /**
     * The body is form-encoded; Retrofit leaves out null fields, so callers pass only the id of
     * the interest kind they mean and an optional alert type.
     */
    @FormUrlEncoded
    @PUT("personalization/interests")
    fun followInterest(
        @Field("topicId") topicId: Long?,
        @Field("authorId") authorId: Long?,
        @Field("rubricTagId") rubricTagId: Long?,
        @Field("alertType") alertType: AlertType?,
    ): Completable

    /**
     * The same ids travel as query parameters here, and null ones are again left out of the
     * request.
     */
    @DELETE("personalization/interests")
    fun unfollowInterest(
        @Query("topicId") topicId: Long?,
        @Query("authorId") authorId: Long?,
        @Query("rubricTagId") rubricTagId: Long?,
    ): Completable

    @GET("personalization/interest-overview")
    fun getInterestOverview(): Single<InterestOverviewResponse>

    @POST("personalization/interest-overview/suggestions")
    fun acceptSuggestions(@Body suggestions: SuggestionsRequest): Completable
}
