/*
 * Suspends until a Play services Task finishes and returns its result, or null if it fails, unless
 * the calling coroutine was cancelled.
 */
package nl.selsaren.pinchplayer3.extension

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await
import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.awaitOrNull(): T? = try {
    await()
} catch (ex: Exception) {
    // If the exception came from the caller's own cancellation, this rethrows it instead of hiding
    // it as null.
    currentCoroutineContext().ensureActive()
    null
}
