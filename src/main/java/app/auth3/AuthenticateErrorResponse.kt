/*
 * Gson-mapped body of an authentication error, pairing the error code with an optional
 * description.
 */
package app.auth3

import nl.fd.data.authentication.AuthErrorTypeResponse
import com.google.gson.annotations.SerializedName

internal data class AuthenticateErrorResponse(
  @SerializedName("error") val error: AuthErrorTypeResponse,
  @SerializedName("error_description") val errorDescription: String?
)
