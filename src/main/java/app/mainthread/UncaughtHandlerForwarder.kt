package app.mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Forwards uncaught coroutine exceptions to the thread's uncaught exception pre-handler
 * on API levels below 28.
 */
class UncaughtHandlerForwarder : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // The lookup runs once; `this` in _preHandler marks it as not done yet.
    private val preHandler: Method? get() = if (_preHandler !== this) _preHandler as Method? else runCatching {
        // Any failure, or a method that isn't public and static, caches null, so the lookup never
        // repeats.
        Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").run {
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) this else null
        }
    }.getOrNull().also { _preHandler = it }

    /**
     * Makes the cached lookup visible across threads; concurrent first calls may each run the
     * lookup.
     */
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only below API 28; with no pre-handler found, nothing is forwarded.
        if (Build.VERSION.SDK_INT < 28) {
            (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }
    }
}
