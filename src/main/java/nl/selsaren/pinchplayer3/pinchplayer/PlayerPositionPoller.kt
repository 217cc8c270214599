package nl.selsaren.pinchplayer3.pinchplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.config.PollerConfig

/**
 * Periodically invokes [onPositionTick] while polling is enabled.
 *
 * @param scope coroutine scope used to drive the polling loop
 * @param config position-polling interval configuration
 */
internal class PlayerPositionPoller(
    private val scope: CoroutineScope,
    private val config: PollerConfig
) {
    var onPositionTick: () -> Unit = {}

    private var pollJob: Job? = null

    /**
     * Enabling while a loop is active keeps it running without restarting its interval.
     */
    fun setPollingEnabled(enabled: Boolean) {
        val isPolling = pollJob?.isActive == true
        if (enabled && !isPolling) {
            startPolling()
        } else if (!enabled) {
            pollJob?.cancel()
        }
    }

    private fun startPolling() {
        pollJob?.cancel()
        pollJob = scope.launch {
            while (true) {
                // Delay comes first: with intervalMs 500, ticks fire at about 500 ms, 1000 ms, and
                // so on.
                delay(config.intervalMs)
                onPositionTick()
            }
        }
    }
}
