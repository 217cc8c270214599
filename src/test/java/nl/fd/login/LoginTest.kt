package nl.fd.login

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.ConnectivityChecker
import app.analytics.SessionApi
import app.auth.AuthResult
import app.auth3.AuthRepository
import app.auth3.FederatedAccessManager
import app.auth3.TokenStore
import app.glide.Urls
import com.google.gson.GsonBuilder
import events.EventService
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import nl.fd.StandIn
import nl.fd.data.api.AuthServiceApiClient
import nl.fd.data.api.TokenRefreshApiClient
import nl.fd.data.authentication.AuthErrorType
import nl.fd.data.authentication.AuthErrorTypeDeserializer
import nl.fd.data.authentication.AuthErrorTypeResponse
import nl.fd.data.helper.AuthenticationHelperImpl
import nl.fd.data.service.AppServices
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/** Password login through the app's auth path, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app object starts the player, whose service binding this test does not set up.
@Config(application = android.app.Application::class)
class LoginTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // As AppModule.provideAuthApi / provideTokenRefreshApi build them.
    private fun retrofit(baseUrl: String) = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .build()

    // getPreferences is the one SessionApi call of the login path (UserServiceImpl is not in the build yet).
    private val sessionApi = Proxy.newProxyInstance(SessionApi::class.java.classLoader, arrayOf(SessionApi::class.java)) { _, m, _ ->
        if (m.name == "getPreferences") Disposables.empty() else throw UnsupportedOperationException(m.name)
    } as SessionApi

    /** Runs the suspend call off the main thread while the paused main looper delivers its results. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 15_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun wrongPasswordIsInvalidGrantRightOneStoresTokens() {
        StandIn.ensureStarted()
        val tokenStore = TokenStore(AppServices(context.getSharedPreferences("login-test", Context.MODE_PRIVATE)), GsonBuilder().create())
        val eventService = EventService(context.contentResolver)
        val authRepository = AuthRepository(
            retrofit(Urls.loginUrl).create(AuthServiceApiClient::class.java),
            retrofit(Urls.apiUrl).create(TokenRefreshApiClient::class.java),
            ConnectivityChecker(context)
        )
        // As AuthModule.createAuthenticationHelper builds it.
        val gson = GsonBuilder().registerTypeAdapter(AuthErrorTypeResponse::class.java, AuthErrorTypeDeserializer()).create()
        val helper: auth.di.AuthRepository = AuthenticationHelperImpl(CoroutineScope(Dispatchers.IO), gson, authRepository, tokenStore,
            FederatedAccessManager(tokenStore, eventService), eventService, sessionApi)

        val wrong = onMainLooper { helper.authenticateWithCredentials("lezer@example.com", "wrong") } as AuthResult.Error
        assertEquals(AuthErrorType.InvalidGrant, wrong.type)
        assertNull(tokenStore.getToken())

        assertEquals(AuthResult.Empty, onMainLooper { helper.authenticateWithCredentials("lezer@example.com", "lezer123") })
        val stored = tokenStore.getToken()!!

        // The refresh the authenticator runs, on a background thread without the main looper.
        val refreshed = authRepository.refreshToken(stored.refreshToken).blockingGet()
        assertNotEquals(stored.accessToken, refreshed.accessToken)
    }
}
