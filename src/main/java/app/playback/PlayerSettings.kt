package app.playback

import app.config.PlayerConfig

/**
 * The app's player settings.
 */
interface PlayerSettings : PlayerConfig
