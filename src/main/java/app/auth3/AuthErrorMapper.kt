/*
 * Translates a nullable response error type into the domain error type.
 */
package app.auth3

import nl.fd.data.authentication.AuthErrorType
import nl.fd.data.authentication.AuthErrorTypeResponse

/**
 * Null and any unlisted value become Unknown.
 */
internal fun AuthErrorTypeResponse?.toAuthErrorType() = when (this) {
    AuthErrorTypeResponse.UnauthorizedClient -> AuthErrorType.UnauthorizedClient
    AuthErrorTypeResponse.InvalidGrant -> AuthErrorType.InvalidGrant
    else -> AuthErrorType.Unknown
}
