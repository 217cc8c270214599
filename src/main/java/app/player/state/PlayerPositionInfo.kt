/*
 * Duration, current and buffered positions for one media item; duration starts as the media3
 * unset-time value, positions at zero.
 */
package app.player.state

import androidx.media3.common.C
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class PlayerPositionInfo(
    val mediaItemId: String = "",
    val duration: Duration = C.TIME_UNSET.toDuration(DurationUnit.MILLISECONDS),
    val currentPosition: Duration = Duration.ZERO,
    val bufferedPosition: Duration = Duration.ZERO
)
