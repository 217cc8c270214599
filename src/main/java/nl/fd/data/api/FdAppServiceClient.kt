/*
 * Declares a Retrofit call that POSTs a ReadMoreRequest as the JSON body to "readmore/list" and
 * returns the resulting teasers.
 */
package nl.fd.data.api

import nl.fd.data.entity.article.ReadMoreRequest
import nl.fd.data.entity.card.teaser.Teaser
import retrofit2.http.Body
import retrofit2.http.POST

interface FdAppServiceClient {
    @POST("readmore/list")
    suspend fun getReadMoreList(@Body body: ReadMoreRequest): List<Teaser>
}
