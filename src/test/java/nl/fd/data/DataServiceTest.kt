/*
 * Builds DataServiceImpl by hand from Retrofit clients and checks three calls after
 * StandIn.ensureStarted. All clients share one Gson with the app's deserializers and the RxJava2
 * call adapter. await subscribes to a Single and pumps the main looper until it gets a value or an
 * error, or until 15 seconds pass. The test reads the home sections and a search for "rente". It
 * then requests a paid article without a login, which must fail with HTTP 401 and a NOT_LOGGED_IN
 * message.
 */
package nl.fd.data

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.ConnectivityChecker
import app.analytics.NewsApi
import app.glide.Urls
import app.home.Card
import com.google.gson.GsonBuilder
import cz.fhucho.android.util.SimpleDiskCache
import io.reactivex.Single
import nl.fd.StandIn
import nl.fd.data.api.FdAppServiceApiClient
import nl.fd.data.api.FdAppServiceClient
import nl.fd.data.api.FdWebApiClient
import nl.fd.data.entity.ArticleCategory
import nl.fd.data.entity.ArticleCategoryDeserializer
import nl.fd.data.entity.DateTimeDeserializer
import nl.fd.data.entity.ImageDeserializer
import nl.fd.data.entity.LocalDateDeserializer
import nl.fd.data.entity.RichText
import nl.fd.data.entity.card.CardDeserializer
import nl.fd.data.entity.card.RichTextDeserializer
import nl.fd.data.entity.card.teaser.Image
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.service.AppServices
import nl.fd.data.service.DataServiceImpl
import nl.fd.newspaperreader.api.NewspaperServiceApiClient
import nl.fd.personalization.api.PersonalizationServiceApiClient
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** The data service as AppModule.provideNewsApi builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app object starts the player, whose service binding this test does not set up.
@Config(application = android.app.Application::class)
class DataServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // AppModule.provideFdAppServiceApi's Gson, less the Content[] and AdSize adapters (not in the build yet).
    private val gson = GsonBuilder()
        .registerTypeAdapter(Image::class.java, ImageDeserializer())
        .registerTypeAdapter(Card::class.java, CardDeserializer())
        .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
        .registerTypeAdapter(ArticleCategory::class.java, ArticleCategoryDeserializer())
        .registerTypeAdapter(RichText::class.java, RichTextDeserializer())
        .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
        .create()

    /**
     * Every client gets its own OkHttpClient but the same Gson, so the card, image, date and
     * rich-text deserializers apply to each API's responses.
     */
    private fun <T> client(baseUrl: String, type: Class<T>): T = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .build()
        .create(type)

    /**
     * FdWebApiClient points at the site URL and the other four clients at the API URL. The disk
     * cache and the AppServices preferences both use their own data-test names, so they stay apart
     * from the app's own files.
     */
    private fun dataService(): NewsApi = DataServiceImpl(
        client(Urls.siteUrl, FdWebApiClient::class.java),
        client(Urls.apiUrl, FdAppServiceApiClient::class.java),
        client(Urls.apiUrl, FdAppServiceClient::class.java),
        client(Urls.apiUrl, NewspaperServiceApiClient::class.java),
        client(Urls.apiUrl, PersonalizationServiceApiClient::class.java),
        SimpleDiskCache.open(File(context.cacheDir, "data-test"), 1, 1_000_000),
        context.contentResolver,
        AppServices(context.getSharedPreferences("data-test", Context.MODE_PRIVATE)),
        ConnectivityChecker(context)
    )

    /** Waits for the answer, idling the main looper that observeOn delivers it on. */
    private fun <T : Any> await(single: Single<T>): Result<T> {
        // test() subscribes at once, so the request starts here and its outcome is collected in
        // the observer.
        val observer = single.test()
        val deadline = System.currentTimeMillis() + 15_000
        // The loop stops at the first value or error, or at the deadline. On a timeout both counts
        // are zero, so values()[0] throws.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs whatever observeOn posted there; without it the answer
            // would never reach the observer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return if (observer.errorCount() > 0) Result.failure(observer.errors()[0]) else Result.success(observer.values()[0])
    }

    @Test
    fun homeSectionsSearchAndLockedArticle() {
        StandIn.ensureStarted()
        val dataService = dataService()

        val home = await(dataService.sectionsHomePage).getOrThrow()
        assertTrue(home.sections.isNotEmpty())
        // At least one section item must come out as a Teaser, which shows CardDeserializer picked
        // the teaser type.
        assertTrue(home.sections.flatMap { it.items }.any { it is Teaser })

        val results = await(dataService.getSearchResult("rente", 0)).getOrThrow()
        val teasers = results.cardList.filterIsInstance<Teaser>()
        assertTrue(teasers.isNotEmpty())
        // Each teaser must contain the query in its title or intro, ignoring case. A null field
        // becomes the word null in the template and simply doesn't match.
        assertTrue(teasers.all { ("${it.title} ${it.intro}").contains("rente", ignoreCase = true) })

        // A paid article without login: 401 with the access reason.
        val locked = await(dataService.getArticleDetail(1002, null, false)).exceptionOrNull() as HttpException
        // The cast on the line above already fails if the call succeeded or failed with another
        // error type; here the status must be 401.
        assertEquals(401, locked.code())
        // The error body is read once as a string and parsed as JSON; its message field carries
        // the access reason.
        assertEquals("NOT_LOGGED_IN", JSONObject(locked.response()!!.errorBody()!!.string()).getString("message"))
    }
}
