package app.playback

import app.player.state.ActiveMediaInfo
import app.player.state.PlayerState
import tf.h_2

/**
 * Exposes the player state and the current media, which may be null.
 */
internal interface PlaybackStateProvider {
    val playbackState: h_2<PlayerState>
    val currentMedia: h_2<ActiveMediaInfo?>
}
