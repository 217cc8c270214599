/*
 * Pairs a media item id with its playback state, Unknown by default.
 */
package app.player.state

import nl.selsaren.pinchplayer3.model.PlaybackState

data class PlaybackStateInfo(
    val mediaItemId: String = "",
    val state: PlaybackState = PlaybackState.Unknown
)
