package app.playback

import app.player.model.PlaybackProgress

/** Position as a percentage of the length; 0 while the length is unknown. */
fun PlaybackProgress.progressPercent(): Float =
    if (length.isPositive()) (seekPosition / length * 100).toFloat() else 0f
