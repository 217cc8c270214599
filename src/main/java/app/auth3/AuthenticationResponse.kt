/*
 * Gson-mapped token endpoint reply carrying the access, refresh and ID tokens plus the relative
 * lifetimes of the access and refresh tokens.
 */
package app.auth3

import com.google.gson.annotations.SerializedName

data class AuthenticationResponse(
  @SerializedName("access_token") val accessToken: String,
  @SerializedName("refresh_token") val refreshToken: String,
  @SerializedName("id_token") val idToken: String,
  @SerializedName("expires_in") val expiresIn: Int,
  @SerializedName("refresh_expires_in") val refreshExpiresIn: Int
)
