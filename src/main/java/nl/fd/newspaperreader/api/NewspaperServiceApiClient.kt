/*
 * Declares the HTTP endpoints that Retrofit implements: recent newspaper overviews, the
 * publications of one date, and the raw body of a single page. Each endpoint returns an RxJava
 * Single that emits once or fails.
 */
package nl.fd.newspaperreader.api

import io.reactivex.Single
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.newspaperreader.model.Publications
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

public interface NewspaperServiceApiClient {
    /**
     * Get the most recent newspapers
     */
    @GET("newspaper/recent?limit=21")
    public fun getRecentNewspapersOverview(): Single<List<NewspaperOverview>>

    /**
     * Get the publications of the given date
     */
    @GET("v2/newspaper/{year}/{month}/{day}")
    public fun getNewspaperPublications(
            @Path("year") year: Int,
            @Path("month") month: Int,
            @Path("day") day: Int
    ): Single<Publications>

    /**
     * Get newspaper page
     */
    @GET
    public fun getNewspaperPage(@Url url: String?): Single<ResponseBody?>?
}
