/*
 * Gives PlayerConfig a 10000 ms seek-back step and a 30000 ms seek-forward step.
 */
package app.core

import app.config.PlayerConfig

object RetryTimeouts: PlayerConfig {
    private const val shortTimeoutMillis = 10000L
    private const val longTimeoutMillis = 30000L
    override val seekBackIncrementMs = shortTimeoutMillis
    override val seekForwardIncrementMs = longTimeoutMillis
}
