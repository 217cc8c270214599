/*
 * Passes a SingleUseValue's content to the callback only when take yields a non-null value.
 */
package app.common

import androidx.lifecycle.Observer
import app.glide.SingleUseValue

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<SingleUseValue<out T>> {

    override fun onChanged(event: SingleUseValue<out T>) {
        event.take()?.let {
            onEventUnhandledContent(it)
        }
    }
}
