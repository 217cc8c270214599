/*
 * Top-level player state: controller connection, active media and settings, disconnected by
 * default.
 */
package app.player.state

data class PlayerState(
    val isControllerConnected: Boolean = false,
    val activeMediaInfo: ActiveMediaInfo = ActiveMediaInfo(),
    val playerSettingsInfo: PlayerSettingsInfo = PlayerSettingsInfo()
)
