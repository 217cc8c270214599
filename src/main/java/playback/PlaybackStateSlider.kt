package playback

import app.playback.progressPercent
import app.player.model.PlaybackProgress

/** The position in milliseconds, as the maxi player shows it. */
val PlaybackProgress.position: Long
    get() = seekPosition.inWholeMilliseconds

/** The position on the maxi player's 0 to 100 slider. */
fun PlaybackProgress.sliderValue(): Float = progressPercent().coerceAtMost(100f)
