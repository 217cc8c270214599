package app.auth3

import xb.c_2

/**
 * Lifetimes are relative durations from the response, not absolute timestamps.
 */
data class AuthenticationResponse(
  @c_2("access_token") val accessToken: String,
  @c_2("refresh_token") val refreshToken: String,
  @c_2("id_token") val idToken: String,
  @c_2("expires_in") val expiresIn: Int,
  @c_2("refresh_expires_in") val refreshExpiresIn: Int
)
