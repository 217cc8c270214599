/*
 * Implements the auth repository's two sign-in paths, username/password and authorization code, on
 * top of one shared authenticate routine. Each path passes in a suspending block that awaits an Rx
 * login request. authenticate runs that block in the injected scope, stores the tokens, hands the
 * response to the federated access manager, requests preferences, tracks a login event and returns
 * AuthResult.Empty. Any exception is turned into AuthResult.Error, carrying the HTTP status and,
 * when the error body parses, its description and mapped error type.
 */
package nl.fd.data.helper

import auth.di.AuthRepository
import com.google.gson.Gson
import events.AnalyticsEvent
import events.EventService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import app.auth3.AuthenticateErrorResponse
import app.auth3.AuthenticationResponse
import app.auth3.FederatedAccessManager
import app.auth3.AuthRepository as LoginService
import app.auth3.SSO_REDIRECT_URI
import app.auth3.TokenStore
import app.auth3.toAuthErrorType
import app.auth.AuthResult
import retrofit2.HttpException
import app.analytics.SessionApi

class AuthenticationHelperImpl(
    private val scope: CoroutineScope,
    private val gson: Gson,
    private val loginService: LoginService,
    private val authenticationStore: TokenStore,
    private val federatedAccessService: FederatedAccessManager,
    private val eventService: EventService,
    private val userService: SessionApi
) : AuthRepository {
    override suspend fun authenticateWithCredentials(username: String, password: String): AuthResult = authenticate {
        loginService.login(username, password).await()
    }

    override suspend fun authenticateWithCode(code: String): AuthResult = authenticate {
        // The same redirect URI as the authorize request (the code named fd://sso/login here).
        loginService.loginWithCode(code, SSO_REDIRECT_URI).await()
    }

    /**
     * Runs in the injected scope rather than the caller's. Because the try covers every step, a
     * failure after the tokens are saved still returns an Error result, and the tokens already
     * saved stay stored.
     */
    private suspend fun authenticate(block: suspend () -> AuthenticationResponse): AuthResult {
        return scope.async {
            try {
                val response = block()

                authenticationStore.saveTokenResponse(response)
                federatedAccessService.handleAuthenticationResponse(response)

                userService.getPreferences()

                eventService.track(AnalyticsEvent.login())

                AuthResult.Empty
            } catch (e: Exception) {
                // For a non-HTTP failure such as a network exception, both helpers return null, so
                // the Error has a null code and description, and its type comes from
                // toAuthErrorType on null.
                val errorResponse = parseErrorBody(e)
                val errorCode = getErrorCode(e)

                AuthResult.Error(
                    errorCode,
                    errorResponse?.errorDescription,
                    errorResponse?.error.toAuthErrorType()
                )
            }
        }.await()
    }

    private fun parseErrorBody(e: Exception): AuthenticateErrorResponse? {
        if (e is HttpException) {
            try {
                // An unreadable or malformed body is swallowed by the catch, so this returns null
                // instead of throwing.
                val responseString = e.response()?.errorBody()?.string()
                return gson.fromJson(responseString, AuthenticateErrorResponse::class.java)
            } catch (ignore: Exception) {
            }
        }

        return null
    }

    private fun getErrorCode(e: Exception): Int? {
        return if (e is HttpException) {
            // For example, an HTTP 401 response gives errorCode 401.
            return e.code()
        } else {
            null
        }
    }
}
