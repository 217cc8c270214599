package app.config

/**
 * Interval of the position poller, in milliseconds.
 */
interface PollerConfig {
    val intervalMs: Long
}
