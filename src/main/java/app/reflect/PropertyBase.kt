package app.reflect

import kotlin.reflect.KCallable

/**
 * This is the shared base of the nullary, unary and binary properties, which each add their own
 * get and getter.
 */
interface PropertyBase<out V>: KCallable<V> {
    /**
     * Methode, um eine Property dynamisch auszulesen.
     */
    interface PropertyAccessor<out V>: Invocable<V>

    val isConst: Boolean
    val isLateinit: Boolean
}
