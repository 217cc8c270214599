/*
 * Turns a player state snapshot into the two models the screens read: AudioState with the current
 * item's texts and artwork, and PlaybackProgress with position, length, speed and a play state
 * mapped onto FdPlaybackState. Both read the current item through activeMediaInfo.mediaItemInfo,
 * the same path currentMediaId uses. SpeedSteps cycles the playback speed through a fixed list.
 */
package app.player.di

import app.audio.Track
import app.player.model.AudioState
import app.player.model.PlaybackProgress
import app.player.state.PlayerState
import kotlin.time.Duration
import nl.fd.player.domain.FdPlaybackState
import nl.selsaren.pinchplayer3.model.PlaybackState

val PlayerState.currentMediaId: String
    get() = activeMediaInfo.mediaItemInfo.currentItem.mediaId

fun toAudioState(state: PlayerState): AudioState {
    // Missing metadata fields become empty strings, so the title, subtitle and image url shared by
    // Content and Track are never null.
    val metadata = state.activeMediaInfo.mediaItemInfo.currentItem.mediaMetadata
    val title = metadata.title?.toString().orEmpty()
    val subtitle = metadata.subtitle?.toString().orEmpty()
    val imageUrl = metadata.artworkUri?.toString().orEmpty()
    return AudioState(
        AudioState.Content(imageUrl, title, subtitle, metadata.description?.toString().orEmpty()),
        Track(title, subtitle, imageUrl),
    )
}

fun toPlaybackState(state: PlayerState): PlaybackProgress {
    val info = state.activeMediaInfo
    // Idle and Ended count as Paused, so isPlaying is true only for Playing.
    val playState = when (info.playbackStateInfo.state) {
        PlaybackState.Playing -> FdPlaybackState.Playing
        PlaybackState.Buffering -> FdPlaybackState.Buffering
        PlaybackState.Paused, PlaybackState.Idle, PlaybackState.Ended -> FdPlaybackState.Paused
        PlaybackState.Unknown -> FdPlaybackState.Unknown
    }
    // An unknown duration (C.TIME_UNSET) is negative.
    val length = info.positionInfo.duration.takeIf { it.isPositive() && it.isFinite() } ?: Duration.ZERO
    // An infinite or zero duration also becomes ZERO, which progressPercent turns into 0%.
    return PlaybackProgress(
        isPlaying = playState == FdPlaybackState.Playing,
        speed = state.playerSettingsInfo.playbackSpeed,
        length = length,
        seekPosition = info.positionInfo.currentPosition,
        playState = playState,
        currentItem = info.mediaItemInfo.currentItem.mediaId,
    )
}

/**
 * The playback speed steps; nextSpeed gives the step after the current one.
 */
object SpeedSteps {
    private val speeds = listOf(1f, 1.25f, 1.5f, 2f)

    /**
     * Picks the first step above the given speed: 1.25 gives 1.5, 1.75 gives 2, and 2 has nothing
     * above it, so it wraps to 1.
     */
    fun nextSpeed(speed: Float): Float = speeds.firstOrNull { it > speed } ?: speeds.first()
}
