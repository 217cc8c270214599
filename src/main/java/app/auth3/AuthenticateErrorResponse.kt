package app.auth3

import nl.fd.data.authentication.AuthErrorTypeResponse
import xb.c_2

/**
 * Error body of a failed token request; the description may be absent.
 */
internal data class AuthenticateErrorResponse(
  @c_2("error") val error: AuthErrorTypeResponse,
  @c_2("error_description") val errorDescription: String?
)
