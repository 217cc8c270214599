/*
 * Groups the player's current item, position and playback state; every part has a default.
 */
package app.player.state

data class ActiveMediaInfo(
    val mediaItemInfo: MediaItemInfo = MediaItemInfo(),
    val positionInfo: PlayerPositionInfo = PlayerPositionInfo(),
    val playbackStateInfo: PlaybackStateInfo = PlaybackStateInfo()
)
