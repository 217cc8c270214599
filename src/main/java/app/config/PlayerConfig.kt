package app.config

/**
 * Seek increments of the local player, in milliseconds.
 */
interface PlayerConfig {
    val seekBackIncrementMs: Long
    val seekForwardIncrementMs: Long
}
