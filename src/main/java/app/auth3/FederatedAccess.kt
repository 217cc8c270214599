/*
 * Federated access details read from an ID token; every field is optional.
 */
package app.auth3

import org.joda.time.DateTime

data class FederatedAccess(
  val expirationDateTime: DateTime? = null,
  val idp: String? = null,
  val companyName: String? = null,
  val expired: Boolean = false
)
