package app.concurrency

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/*
    Represents a boxed [cause] exception.
 */
public open class CompletedExceptionally(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {

    // Only changed through [handledUpdater], which looks this field up by name.
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    /**
     * Reads through the same updater that makeHandled uses, so both go through one atomic view of
     * the field.
     */
    public val handled: Boolean get() = handledUpdater.get(this) != 0

    /**
     * Tries to mark this exception as handled.
     *
     * @return `true` if marked as handled by this invocation and `false` if it was already
     *         marked as handled.
     */
    public fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${Integer.toHexString(System.identityHashCode(this))}[$cause]"

    private companion object {
        /**
         * The field name must match "_handled" exactly, because the updater finds it by reflection
         * when the class loads.
         */
        private val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }

}
