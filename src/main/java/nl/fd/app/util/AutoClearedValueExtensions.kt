/*
 * Builds a fragment's AutoClearedValue from an initializer and optional clear callback. Gives
 * activities a view binding created lazily on first access, without locking.
 */
package nl.fd.app.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

fun <T : ViewBinding> Fragment.createAutoClearedValue(
    onClear: (T) -> Unit = {},
    initializer: () -> T,
): AutoClearedValue<T> = AutoClearedValue(
    this,
    onClear,
    initializer
)

fun <T : ViewBinding> Activity.lazyViewBinding(initializer: () -> T) =
    lazy(LazyThreadSafetyMode.NONE, initializer)
