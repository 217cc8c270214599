/*
 * Holds a token set with absolute expiry times for the access and refresh tokens.
 */
package app.auth3

import org.joda.time.DateTime

internal data class Authentication(
  val accessToken: String,
  val refreshToken: String,
  val idToken : String,
  val accessTokenExpiration: DateTime,
  val refreshTokenExpiration: DateTime
)
