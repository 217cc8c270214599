package app.network

import app.auth3.TokenStore

/**
 * Authorization for the app's requests: the stored access token as a Bearer, or the client
 * credentials as Basic when no one is logged in (or when clientCredentialsOnly is set).
 */
class AuthHeaderFactory(
    private val clientCredentialsOnly: Boolean,
    private val encodedCredentials: String,
    private val tokenStore: TokenStore
) : HeaderFactory {
    override fun getHeaders(): Map<String, String> {
        val accessToken = if (clientCredentialsOnly) null else tokenStore.getToken()?.accessToken
        val authorization = if (accessToken.isNullOrEmpty()) "Basic $encodedCredentials" else "Bearer $accessToken"
        return mapOf("Authorization" to authorization)
    }
}
