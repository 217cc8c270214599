package app.concurrency

import java.util.concurrent.CancellationException

/**
 * Extends Job with a nullable cancellation exception that callers can read.
 */
interface CancellableJob : Job {

    val cancellationException: CancellationException?

}
