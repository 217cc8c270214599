/*
 * Duration helpers for playback-speed scaling and clock-style or localized display text.
 */
package app.common

import android.content.Context
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.fdmg.fd.R

fun scaleBySpeed(duration: Duration, speed: Float): Duration {
    // A zero speed returns zero instead of dividing by zero.
    if (speed == 0f) return Duration.ZERO
    // Speed is divided into 100, so speed 200 halves the time: 60 minutes becomes 30.
    return duration * (100 / speed).toDouble()
}

/**
 * Hours appear only when non-zero. Example: 3725 s gives "1:02:05" and 125 s gives "2:05".
 */
fun formatDuration(duration: Duration): String {
    return duration.toComponents { hours, minutes, seconds, _ ->
        val paddedMinutes = minutes.toString().padStart(2, '0')
        val paddedSeconds = seconds.toString().padStart(2, '0')
        if (hours > 0)
            "$hours:$paddedMinutes:$paddedSeconds"
        else "$minutes:$paddedSeconds"
    }
}

fun formatMinutes(duration: Duration, context: Context): String {
    return context.getString(R.string.pretty_minutes, duration.inWholeMinutes)
}

fun formatHoursMinutes(duration: Duration, context: Context): String {
    val hours = duration.inWholeHours

    // The minutes are the remainder after whole hours, so 90 minutes gives 1 hour and 30 minutes.
    val minutes = (duration.minus(hours.toDuration(DurationUnit.HOURS)))
        .inWholeMinutes

    return if (hours > 0)
        context.getString(R.string.pretty_hours_minutes, hours, minutes)
    else
        context.getString(R.string.pretty_minutes, minutes)
}
