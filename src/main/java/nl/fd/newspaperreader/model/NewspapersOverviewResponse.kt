/*
 * Formats a DateJson as a day label: the today or yesterday string when it falls on either,
 * otherwise the Dutch weekday, day and month, with the year added only when it differs from the
 * year of now.
 */
package nl.fd.newspaperreader.model

import android.content.Context
import java.util.Locale
import nl.fdmg.fd.R
import org.joda.time.DateTime

fun DateJson.toDayString(context: Context, now: DateTime = DateTime.now()): String {
    val publicationDate = DateTime(this.year, this.month, this.day, 0, 0).withTimeAtStartOfDay()
    val today = now.withTimeAtStartOfDay()
    val yesterday = now.minusDays(1).withTimeAtStartOfDay()
    val dutchLocale = Locale("nl", "NL")
    // Both sides are cut to the start of the day, so equal millis means the same calendar day.
    val displayDate = when (publicationDate.millis) {
        today.millis -> context.getString(R.string.today)
        yesterday.millis -> context.getString(R.string.yesterday)
        else -> DateTime(this.year, this.month, this.day, 0, 0).run {
            "${dayOfWeek().getAsText(dutchLocale)} $day ${monthOfYear().getAsText(dutchLocale)}${
                if (this@toDayString.year != now.year) " $year" else ""
            }"
        }
    }
    // Only the first character is uppercased, so a lowercase Dutch weekday name starts with a
    // capital.
    return displayDate.replaceFirstChar { it.uppercase() }
}
