/*
 * Receiving side of a channel: receive suspends for the next element, while receiveCatching and
 * tryReceive report the outcome as a ChannelResult.
 */
package channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelResult

public interface ReceiveChannel<out E> {
    public suspend fun receive(): E

    public suspend fun receiveCatching(): ChannelResult<E>

    public fun tryReceive(): ChannelResult<E>

    public operator fun iterator(): ChannelIterator<E>

    public fun cancel(cause: CancellationException?)
}
