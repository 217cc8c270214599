/*
 * Strips HTML tags, except whitelisted names, by regex, and URL-encodes strings with spaces as %20
 * instead of plus.
 */
package app.common

import java.net.URLEncoder

fun String.stripHtml(whiteList: List<String>): String {
    return if (whiteList.isEmpty()) {
        this.replace(Regex("<[^>]+>"), "")
    } else {
        val alloweds = whiteList.joinToString("|")
        this.replace(Regex("<(?!/?($alloweds)\\b)[^>]+>"), "")
    }
}

fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")
