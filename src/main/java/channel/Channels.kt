/*
 * Maps a requested capacity and overflow policy to a buffered or conflated channel. Any
 * non-SUSPEND policy gives the conflated form, except with UNLIMITED, which ignores the policy.
 */
package channel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ConflatedBufferedChannel

/**
 * Creates a [Channel] with the given capacity, buffer overflow strategy and handler for undelivered elements.
 */
public fun <E> create(capacity: Int = Channel.RENDEZVOUS, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
                      onUndeliveredElement: ((E) -> Unit)? = null): Channel<E> =
    when (capacity) {
        // A rendezvous with a drop policy becomes a one-slot conflated buffer with that policy.
        Channel.RENDEZVOUS ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(capacity = 0, onUndeliveredElement)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        Channel.CONFLATED -> {
            // CONFLATED already implies DROP_OLDEST, so any other policy fails with
            // IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
        }
        Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED, onUndeliveredElement) // ignores onBufferOverflow
        // With a drop policy the default capacity is not used, and the buffer holds one element.
        Channel.BUFFERED -> // uses default capacity with SUSPEND
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(Channel.defaultCapacity, onUndeliveredElement)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        else ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                // Explicit sizes keep their capacity; for example, create(5, DROP_OLDEST) gives a
                // five-slot buffer that drops the oldest element.
                BufferedChannel(capacity, onUndeliveredElement)
            else
                ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
