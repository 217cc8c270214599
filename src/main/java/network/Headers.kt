package network

import app.network.HeaderFactory
import okhttp3.Request

/** The headers the factory gives now for this request (a refreshed token once one is stored). */
fun HeaderFactory.getHeadersForRequest(request: Request): Map<String, String> = getHeaders()

/** Sets each header, replacing one of the same name, and builds the request. */
fun Request.Builder.applyHeaders(headers: Map<String, String>): Request {
    headers.forEach { (name, value) -> header(name, value) }
    return build()
}

/** The token of a "Bearer" Authorization header, or null. */
fun Request.extractBearerToken(): String? =
    header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring("Bearer ".length)
