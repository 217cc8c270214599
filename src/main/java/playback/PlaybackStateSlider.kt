package playback

import app.playback.progressPercent
import app.player.model.PlaybackState2

/** The position in milliseconds, as the maxi player shows it. */
val PlaybackState2.position: Long
    get() = seekPosition.inWholeMilliseconds

/** The position on the maxi player's 0 to 100 slider. */
fun PlaybackState2.sliderValue(): Float = progressPercent().coerceAtMost(100f)
