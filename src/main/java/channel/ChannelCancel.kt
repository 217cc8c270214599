package channel

import app.concurrency.createCancellationException
import java.util.concurrent.CancellationException

/**
 * Cancels this channel after it was consumed. A [CancellationException] cause is used as it is,
 * any other cause is wrapped into a new cancellation exception; a null cause cancels without one.
 */
public fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?): Unit =
    this.cancel(cause?.let {
        (it as? CancellationException) ?: createCancellationException("Channel was consumed, consumer had failed", it)
    })
