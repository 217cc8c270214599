package app.auth3

import android.net.Uri
import app.glide.Urls

internal fun String.getLoginUri() = buildLoginUri(SSO_REDIRECT_URI, this)

/** The redirect of the single sign-on; the code exchange must name the same URI. */
internal const val SSO_REDIRECT_URI = "newsapp://sso/login"

/**
 * The fragment response mode returns the code in the URI fragment. kc_idp_hint preselects the
 * identity provider.
 */
internal fun buildLoginUri(redirectUri: String, idpName: String): Uri =
  // On the login host and realm of the token endpoint that exchanges the code (the code named
  // another host and realm here, whose codes that endpoint cannot take).
  Uri.parse(Urls.loginUrl + "protocol/openid-connect/auth")
    .buildUpon()
    .appendQueryParameter("client_id", "YOUR_CLIENT_ID")
    .appendQueryParameter("response_mode", "fragment")
    .appendQueryParameter("response_type", "code")
    .appendQueryParameter("login", "true")
    .appendQueryParameter("redirect_uri", redirectUri)
    .appendQueryParameter("kc_idp_hint", idpName)
    .appendQueryParameter("scope", "openid")
    .build()
