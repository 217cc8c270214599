/*
 * Runs a channel as a coroutine. Send, receive, iteration, close and close handlers go straight to
 * the delegate, while cancelling cancels both the delegate and this coroutine with the same
 * CancellationException.
 */
package channel

import concurrency.AbstractCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.ChannelResult

/**
 * Delegating [Channel] implementation.
 */
public open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    protected val delegate: Channel<E>,
    active: Boolean,
    parentRequired: Boolean,
) : AbstractCoroutine<Unit>(parentContext, active, parentRequired), Channel<E> {

    override val isClosedForSend: Boolean get() = delegate.isClosedForSend

    override suspend fun receive(): E = delegate.receive()

    override suspend fun receiveCatching(): ChannelResult<E> = delegate.receiveCatching()

    override fun tryReceive(): ChannelResult<E> = delegate.tryReceive()

    override fun iterator(): ChannelIterator<E> = delegate.iterator()

    override fun close(cause: Throwable?) = delegate.close(cause)

    override suspend fun send(element: E) = delegate.send(element)

    override fun trySend(element: E) = delegate.trySend(element)

    /**
     * Cancels the delegate and this coroutine with the cause turned into a [CancellationException].
     */
    override fun cancelInternal(cause: Throwable) {
        // The cause is converted once, so the delegate and this coroutine are cancelled with one
        // exception object, the delegate first.
        val exception = toCancellationException(cause)
        delegate.cancel(exception)
        super.cancelInternal(exception)
    }

    final override fun cancel(exception: CancellationException?) {
        // A second cancel is ignored once this coroutine is cancelled, so the delegate is not
        // cancelled again.
        if (isCancelled) {
            return
        }
        // A null exception gets a default JobCancellationException naming this job.
        val exceptionWithDefault = exception ?: JobCancellationException(this.jobName, null, this)
        cancelInternal(exceptionWithDefault)
    }

    override fun invokeOnClose(handler: (cause: Throwable?) -> Unit) =
        delegate.invokeOnClose(handler)
}
