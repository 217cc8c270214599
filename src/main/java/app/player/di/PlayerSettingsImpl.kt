package app.player.di

import app.core.RetryTimeouts
import app.playback.PlayerSettings

/**
 * Seek back 10 s, forward 30 s (the app's defaults in app.core).
 */
class PlayerSettingsImpl : PlayerSettings {
    override val seekBackIncrementMs = RetryTimeouts.seekBackIncrementMs
    override val seekForwardIncrementMs = RetryTimeouts.seekForwardIncrementMs
}
