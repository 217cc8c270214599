/*
 * Authentication outcome: either an Error with optional code and description, or Empty.
 */
package app.auth

import nl.fd.data.authentication.AuthErrorType

sealed class AuthResult {
    data class Error(val code: Int?, val description: String?, val type: AuthErrorType) : AuthResult()
    object Empty : AuthResult()
}
