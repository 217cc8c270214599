package account

/** The identity provider of an e-mail domain, as GET auth/check answers it. */
data class SsoInfoResponse(val identityProvider: String, val domain: String, val loginUrl: String?)
