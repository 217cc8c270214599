/*
 * Exposes the player state and the active media as StateFlows; the media may be null.
 */
package app.playback

import app.player.state.ActiveMediaInfo
import app.player.state.PlayerState
import kotlinx.coroutines.flow.StateFlow

interface PlaybackStateProvider {
    val playbackState: StateFlow<PlayerState>
    val currentMedia: StateFlow<ActiveMediaInfo?>
}
