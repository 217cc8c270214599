package account

/** The identity provider of an e-mail domain, as GET auth/check answers it: its company's name and the message to show. */
data class SsoInfoResponse(val identityProvider: String, val companyName: String, val message: String?) {
    /** The names under which the mapper (toCheckAccountInfo) reads the company's name and the message. */
    val domain get() = companyName
    val loginUrl get() = message
}
