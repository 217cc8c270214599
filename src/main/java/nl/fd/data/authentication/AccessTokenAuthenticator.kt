/*
 * Recovers from authentication challenges on OkHttp responses by refreshing the OAuth access token
 * and replaying the request with fresh headers. When OkHttp calls authenticate, it first inspects
 * the error body, then the bearer token that was sent and the stored token. Under a lock it either
 * reuses a token another thread already refreshed or does a blocking refresh through
 * AuthRepository. TokenStore is the shared state that every path reads and writes. A failed
 * refresh clears the store and posts SESSION_EXPIRED, and refreshAccessTokenAsync offers the same
 * refresh off the network thread.
 */
package nl.fd.data.authentication

import app.auth3.AuthRepository
import app.auth3.Authentication
import app.auth3.FederatedAccessManager
import app.auth3.TokenStore
import error.ErrorUtils
import events.EventService
import events.SessionEvent
import logging.LoggerFactory
import app.network.HeaderFactory
import network.applyHeaders
import network.extractBearerToken
import network.getHeadersForRequest
import nl.fd.data.entity.error.ErrorReason
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import io.reactivex.schedulers.Schedulers

class AccessTokenAuthenticator(
    private val authenticationStore: TokenStore,
    private val loginService: AuthRepository,
    private val eventService: EventService,
    private val federatedAccessService: FederatedAccessManager,
    private val headerFactory: HeaderFactory
) : Authenticator {
    /**
     * True only for OUT_OF_ARTICLES, and only when the sent token carries no federated access or
     * the session warning was already shown.
     */
    private fun shouldIgnoreError(response: Response, errorReason: ErrorReason): Boolean {
        val token = response.request.extractBearerToken()
        val canHandleErrorInApp = federatedAccessService.parseFederatedAccess(token) == null || authenticationStore.isSessionWarningShown()
        return errorReason == ErrorReason.OUT_OF_ARTICLES && canHandleErrorInApp
    }

    /**
     * Blocks the calling OkHttp thread until the refresh finishes. Any exception clears the stored
     * session and announces its expiry instead of propagating.
     */
    private fun refreshToken(tokenResponse: Authentication) {
        try {
            val refreshAccessTokenResponse = loginService.refreshToken(tokenResponse.refreshToken).blockingGet()
            authenticationStore.saveTokenResponse(refreshAccessTokenResponse)
            federatedAccessService.handleAuthenticationResponse(refreshAccessTokenResponse)
        } catch(e: Exception) {
            loggerStatic.warn("Refresh failed", e)
            authenticationStore.clear()
            eventService.post(SessionEvent.SESSION_EXPIRED)
        }
    }

    private fun isRetryableApiError(response: Response): Boolean {
        return try {
            // peekBody copies the body without consuming it, so the caller can still read the
            // error response after this check.
            val apiErrorResponse = ErrorUtils.fromJson(response.peekBody(Long.MAX_VALUE).string())
            loggerStatic.info("Found API error: {}", apiErrorResponse)
            // An unparseable or empty body counts as not matching, so the normal refresh path
            // runs.
            if (apiErrorResponse == null) {
                return false
            }

            return (shouldIgnoreError(response, apiErrorResponse.reason)
                || apiErrorResponse.reason == ErrorReason.MISSING_ARCHIVE_ROLE ||
                apiErrorResponse.reason == ErrorReason.MISSING_DIGIKRANT_ROLE ||
                apiErrorResponse.reason == ErrorReason.NOT_WEEKEND)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returning null tells OkHttp not to retry, so the original 401 reaches the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        if (isRetryableApiError(response)) {
            return null
        }

        // With no bearer token on the request that actually went over the network, there is
        // nothing to refresh.
        val requestAccessToken = response.networkResponse?.request?.extractBearerToken()

        if (requestAccessToken.isNullOrEmpty()) {
            return null
        }

        if (authenticationStore.getToken()?.accessToken.isNullOrEmpty()) {
            return null
        }

        // The lock serialises concurrent 401s, so only the first caller with the stale token
        // refreshes and the others reuse its result.
        synchronized(this) {
            // Refresh our token and fetch current token
            val currentAccessToken = authenticationStore.getToken()?.let {
                val requestToken = it.accessToken
                if (requestAccessToken != requestToken) {
                    // Another thread has refreshed this, we can re-try now
                    response.request.newBuilder()
                        .applyHeaders(headerFactory.getHeadersForRequest(response.request))
                } else {
                    // Our token is definitely the same as the one in our previous request
                    refreshToken(it)

                    // Re-reads the store after refreshing; if no token is found there, the result
                    // is null and no retry is made.
                    authenticationStore.getToken()?.let {
                        // We now have a new access token
                        response.request.newBuilder()
                            .applyHeaders(headerFactory.getHeadersForRequest(response.request))
                    }
                }
            }

            return currentAccessToken
        }
    }

    /**
     * Fire-and-forget refresh on Schedulers.io(). It does nothing when no token is stored.
     */
    fun refreshAccessTokenAsync() {
        val tokenResponse = authenticationStore.getToken() ?: return
        loginService.refreshToken(tokenResponse.refreshToken)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { refreshAccessTokenResponse ->
                    authenticationStore.saveTokenResponse(refreshAccessTokenResponse)
                },
                { error ->
                    loggerStatic.warn("Refresh failed", error)
                    authenticationStore.clear()
                    eventService.post(SessionEvent.SESSION_EXPIRED)
                }
            )
    }

    companion object {
        private val loggerStatic = LoggerFactory.getLogger(AccessTokenAuthenticator::class.java)
    }
}
