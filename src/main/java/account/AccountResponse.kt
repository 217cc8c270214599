package account

/** Answer of GET auth/check: single sign-on details when the e-mail's domain has them, else null. */
data class AccountResponse(val ssoInfo: SsoInfoResponse?)
