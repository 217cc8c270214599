/*
 * A property read from one receiver, through get, its getter accessor, or a direct Function1 call.
 */
package app.reflect

import functions.Function1

interface UnaryProperty<T, V> : PropertyBase<V>, Function1<T, V> {
    val getter: UnaryAccessor<T, V>
    fun get(receiver: T): V

    /**
     * Zugriffs-Methode für die Property.
     */
    interface UnaryAccessor<T, V> : PropertyBase.PropertyAccessor<V>, Function1<T, V>
}
