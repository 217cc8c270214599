package nl.selsaren.pinchplayer3.extension

import app.coroutinetasks.await
import app.tasks.Task

/**
 * Failure becomes null, indistinguishable from a task that returned null.
 */
suspend fun <T> Task<T>.awaitOrNull(): T? = try {
    await()
} catch (ex: Exception) {
    null
}
