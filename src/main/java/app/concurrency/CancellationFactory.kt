/*
 * Top-level helper, exposed to Java as CancellationFactory, that creates cause-carrying
 * CancellationExceptions.
 */
@file:JvmName("CancellationFactory")

package app.concurrency

import java.util.concurrent.CancellationException

fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
    // CancellationException has no constructor that takes a cause, so the cause is attached with
    // initCause on the new instance. That works even when cause is null.
    return CancellationException(message).apply { initCause(cause) }
}
