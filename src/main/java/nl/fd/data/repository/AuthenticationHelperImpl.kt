/*
 * Logs a user in by authorization code or by username and password, and reports the outcome as an
 * AuthenticationResult instead of throwing. Both public methods pass a session-fetching lambda to
 * runAuthentication. On success, runAuthentication stores the session, hands it to the federated
 * access service and tracks a login event, in that order. An exception from any of these steps
 * becomes an Error with the HTTP status and the parsed error body, where present.
 */
package nl.fd.data.repository

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import ld.AuthenticationStore
import ld.ErrorMapper
import ld.ErrorResponse
import ld.FederatedAccessService
import ld.LoginService
import ld.Session
import retrofit2.HttpException
import events.EventService
import events.AnalyticsEvent
import yd.AuthenticationHelper

class AuthenticationHelperImpl(
    private val scope: CoroutineScope,
    private val gson: Gson,
    private val loginService: LoginService,
    private val authenticationStore: AuthenticationStore,
    private val federatedAccessService: FederatedAccessService,
    private val eventService: EventService,
) : AuthenticationHelper {
    // Reads the JSON error body of an HTTP failure; null when absent or unparseable
    private fun parseErrorBody(e: Exception): ErrorResponse? {
        if (e !is HttpException) return null
        return try {
            // A null body makes Gson return null. Malformed JSON throws and is caught here, so the
            // result is also null.
            gson.fromJson(e.response()?.errorBody()?.string(), ErrorResponse::class.java)
        } catch (e: Exception) { null }
    }

    private fun getHttpErrorCode(e: Exception) = if (e is HttpException) e.code() else null

    /**
     * The work runs as an async child of the injected scope and is awaited, so its lifetime
     * follows that scope.
     */
    private suspend fun runAuthentication(authenticate: suspend () -> Session) =
        scope.async {
            try {
                val session = authenticate()
                authenticationStore.storeSession(session)
                federatedAccessService.updateSession(session)
                eventService.track(AnalyticsEvent.login())
                AuthenticationResult.Success
            } catch (e: Exception) {
                // A failure that is not an HTTP error, such as a network failure, leaves both
                // values null.
                val errorResponse = parseErrorBody(e)
                val errorCode = getHttpErrorCode(e)
                AuthenticationResult.Error(
                    errorCode = errorCode,
                    errorTitle = errorResponse?.title,
                    errorMessages = ErrorMapper.toMessages(errorResponse?.errors)
                )
            }
        }.await()

    override suspend fun authenticateWithCode(code: String) =
        runAuthentication { loginService.authenticateWithCode(code, REDIRECT_URI).await() }

    override suspend fun authenticateWithCredentials(
        username: String,
        password: String
    ) =
        runAuthentication { loginService.authenticate(username, password).await() }

    companion object {
        /**
         * Sent with the code in authenticateWithCode.
         */
        const val REDIRECT_URI = "fd://sso/login"
    }
}
