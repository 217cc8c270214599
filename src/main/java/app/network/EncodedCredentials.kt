package app.network

import android.util.Base64

/** The app's client id and secret, Base64-encoded for a Basic Authorization header. */
object EncodedCredentials {
    @JvmStatic
    fun getEncodedCredentials(): String = Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".toByteArray(), Base64.NO_WRAP)
}
