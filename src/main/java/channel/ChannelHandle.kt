/*
 * A coroutine scope that can also send elements of type T.
 */
package channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface ChannelHandle<T>: CoroutineScope, SendChannel<T>
