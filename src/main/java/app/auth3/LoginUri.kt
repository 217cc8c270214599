package app.auth3

import android.net.Uri

internal fun getLoginUri(idpName: String) = buildLoginUri("newsapp://sso/login", idpName)

/**
 * The fragment response mode returns the code in the URI fragment. kc_idp_hint preselects the
 * identity provider.
 */
internal fun buildLoginUri(redirectUri: String, idpName: String): Uri =
  Uri.parse("https://login.publisher.example/auth/realms/newsapp/protocol/openid-connect/auth")
    .buildUpon()
    .appendQueryParameter("client_id", "YOUR_CLIENT_ID")
    .appendQueryParameter("response_mode", "fragment")
    .appendQueryParameter("response_type", "code")
    .appendQueryParameter("login", "true")
    .appendQueryParameter("redirect_uri", redirectUri)
    .appendQueryParameter("kc_idp_hint", idpName)
    .appendQueryParameter("scope", "openid")
    .build()
