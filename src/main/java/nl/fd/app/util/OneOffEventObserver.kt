/*
 * Lets callers observe LiveData of SingleUseValue with a plain lambda, by wrapping it in an
 * EventObserver that hands over the unwrapped value.
 */
package nl.fd.app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.common.EventObserver
import app.glide.SingleUseValue

fun <T> LiveData<SingleUseValue<T>>.observeOneOffEvent(
    lifecycleOwner: LifecycleOwner,
    observer: (data: T) -> Unit,
) {
    observe(
        lifecycleOwner,
        EventObserver { data ->
            observer(data)
        },
    )
}
