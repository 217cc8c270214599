package app.reflect

import kotlin.jvm.functions.Function0

/**
 * Property, die ohne Argument ausgelesen wird.
 */
interface NullaryProperty<out V>: PropertyBase<V>, Function0<V> {

    /**
     * Zugriffs-Methode für die Property.
     */
    interface NullaryAccessor<out V>: PropertyBase.PropertyAccessor<V>, Function0<V>

    /**
     * Reads the value without a receiver. getter offers the same read as an invocable.
     */
    fun get(): V
    val getter: NullaryAccessor<V>
    val delegate: Any?
}
