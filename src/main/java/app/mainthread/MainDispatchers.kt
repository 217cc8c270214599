/*
 * Builds the main-thread dispatcher on a Handler for the main Looper. It prefers an asynchronous
 * Handler so that posted messages are not held back behind synchronization barriers.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

object MainDispatchers {
    @Volatile
    private var choreographer: Choreographer? = null
    /**
     * This is null when creating the Handler or the HandlerContext throws, because runCatching
     * turns that failure into a missing dispatcher instead of an exception.
     */
    val main = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull() as MainDispatcherBase?

    /**
     * Creates a [Handler] for [looper], asynchronous when [async] is set and possible.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // When async is false, a plain Handler is returned and no reflection is used.
        return if (async) {
            // From API 28, the static Handler.createAsync factory is looked up and invoked
            // reflectively with a null receiver.
            if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                // Below API 28, the hidden (Looper, Callback, boolean) constructor is tried with a
                // null callback and async set to true. Only NoSuchMethodException is caught, so a
                // missing constructor falls back to a plain Handler.
                val handler = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Hidden constructor.
                    null
                }
                // If it still fails, fall back to non-asynchronous Handlers.
                if (handler != null) handler else Handler(looper)
            }
        } else Handler(looper)
    }
}
