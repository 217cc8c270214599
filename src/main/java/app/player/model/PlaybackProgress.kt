package app.player.model

import kotlin.time.Duration
import nl.fd.player.domain.FdPlaybackState

/**
 * Progress of the current item: its length, the position and speed, and the state for the play button.
 */
data class PlaybackProgress(
    val isPlaying: Boolean = false,
    val speed: Float = 1f,
    val length: Duration = Duration.ZERO,
    val seekPosition: Duration = Duration.ZERO,
    val playState: FdPlaybackState = FdPlaybackState.Unknown,
    val currentItem: String = "",
)
