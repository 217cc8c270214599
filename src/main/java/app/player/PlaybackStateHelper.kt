package app.player

import nl.fd.player.domain.FdPlaybackState

/**
 * Questions the cards ask of a playback state.
 */
object PlaybackStateHelper {
    @JvmStatic
    fun isPlaying(state: FdPlaybackState): Boolean = state == FdPlaybackState.Playing
}
