/*
 * Gives PollerConfig a fixed polling interval of 300 ms.
 */
package app.core

import app.config.PollerConfig

object ShortTimeout: PollerConfig {
    private const val timeoutMillis: Long = 300
    override val intervalMs = timeoutMillis
}
