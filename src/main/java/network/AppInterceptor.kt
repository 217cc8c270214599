package network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app on every call of the base client and the clients built from it: the User-Agent
 * carries the app's name (as app_name gives it), the app version the version check sends (2.38.0) and
 * the Android release.
 */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", "Nieuws/2.38.0 (Android ${Build.VERSION.RELEASE})")
            .build()
        return chain.proceed(request)
    }
}
