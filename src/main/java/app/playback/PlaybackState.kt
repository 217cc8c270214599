package app.playback

import nl.fd.player.domain.FdPlaybackState

/**
 * The media id the player holds and its state, applied to the cards and audio blocks that show that id.
 */
data class PlaybackState(val id: String, val state: FdPlaybackState)
