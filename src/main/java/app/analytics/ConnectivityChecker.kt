package app.analytics

import android.content.Context
import android.net.ConnectivityManager

/** Answers whether the device has a connected network right now. */
class ConnectivityChecker(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
