package app.network

import network.applyHeaders
import network.getHeadersForRequest
import okhttp3.Interceptor
import okhttp3.Response

/** Puts the HeaderFactory's headers on each request just before it goes out. */
class HeaderInterceptor(private val headerFactory: HeaderFactory) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder().applyHeaders(headerFactory.getHeadersForRequest(request)))
    }
}
