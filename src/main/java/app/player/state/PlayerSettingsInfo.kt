/*
 * Playback settings, by default normal speed (1x) with shuffle off.
 */
package app.player.state

data class PlayerSettingsInfo(
    val playbackSpeed: Float = 1F,
    val isShuffleEnabled: Boolean = false
)
