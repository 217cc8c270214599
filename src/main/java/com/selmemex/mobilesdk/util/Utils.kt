/*
 * Small shared helpers for the consent screens: logging under one tag, HTML to styled text, topic
 * icons, vendor order, duration text, and the lookup from a list type to the set that holds that
 * list's choices. ConsentSdk supplies some of those sets, and this file keeps two of them itself.
 */
package com.selmemex.mobilesdk.util

import android.text.Spanned
import android.util.Log
import androidx.core.text.HtmlCompat
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.DrawableIds
import com.selmemex.mobilesdk.model.Vendor
import java.util.Locale
import java.util.logging.Logger

/** The SDK's log, tagged with the caller's class. */
object Logger2 {
    private const val TAG = "LRPrivacyManager"
    /**
     * Produces tags such as LRPrivacyManager/ViewStyler when called from that object; a null
     * message is logged as empty.
     */
    private fun tag(caller: Any) = "$TAG/${caller.javaClass.simpleName}"
    fun debug(caller: Any, message: String?) { Log.d(tag(caller), message.orEmpty()) }
    fun d(caller: Any, message: String?) = debug(caller, message)
    fun log(caller: Any, message: String?) = debug(caller, message)
    fun warn(caller: Any, message: String?) { Log.w(tag(caller), message.orEmpty()) }
    fun error(caller: Any, message: String?) { Log.e(tag(caller), message.orEmpty()) }
    fun logError(logger: Logger, message: String) = logger.severe(message)
}

object HtmlFormatter {
    fun format(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** The icons the configuration's topics name. */
object IconMapper {
    /**
     * Builds a new map on each call; looking up an unlisted topic gives null.
     */
    fun getIconMap(): Map<String?, Int> = mapOf(
        "privacy" to DrawableIds.lr_privacy_manager_ic_privacy_policy,
        "information" to DrawableIds.ic_11,
        "settings" to DrawableIds.ic_35,
        "vendors" to DrawableIds.ic_34,
    )
}

/** Vendors by name, ignoring case; unnamed last. */
object VendorComparator {
    /**
     * Sorts by name, ignoring case, so null, beta, Alpha becomes Alpha, beta, null.
     */
    val comparator: Comparator<Vendor> = compareBy(nullsLast(String.CASE_INSENSITIVE_ORDER)) { it.name }
}

/** Seconds as days, hours, minutes and seconds, e.g. "2 d 3 h". */
class DurationFormatter(private val locale: Locale) {
    fun format(seconds: Long): String {
        val parts = listOf(86400L to "d", 3600L to "h", 60L to "min", 1L to "s")
        var rest = seconds
        // Each unit takes the whole count and passes the remainder on. For example, 183600 s gives
        // 2 d with 10800 left, which gives 3 h, and the zero minutes and seconds are dropped. Zero
        // or negative input leaves every part empty and yields "0 s".
        return parts.mapNotNull { (unit, name) ->
            val n = rest / unit
            rest %= unit
            if (n > 0) String.format(locale, "%d %s", n, name) else null
        }.joinToString(" ").ifEmpty { "0 s" }
    }
}

/** The choice sets by list type: 96 purposes, 97 special purposes, 98/103 legitimate interests, 99 features, 100 special features, vendors otherwise. */
object ConsentStore {
    val store get() = this
    /**
     * These two sets live only in memory inside this object and keep insertion order; callers
     * change them in place through consentsFor.
     */
    private val specialPurposes = LinkedHashSet<Int>()
    private val features = LinkedHashSet<Int>()

    /**
     * A null or unknown type falls through to the vendor consents.
     */
    fun consentsFor(type: Int?): MutableSet<Int> = when (type) {
        96 -> ConsentSdk.getPurposeConsents()
        97 -> specialPurposes
        98, 103 -> ConsentSdk.getLegIntIds()
        99 -> features
        100 -> ConsentSdk.getSpecialFeatureIds()
        else -> ConsentSdk.getVendorConsents()
    }
}
