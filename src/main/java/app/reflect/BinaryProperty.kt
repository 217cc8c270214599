/*
 * A property read with a receiver and a second argument, through applyTo, its getter, or a direct
 * Function2 call.
 */
package app.reflect

import functions.Function2

interface BinaryProperty<D, E, V> : PropertyBase<V>, Function2<D, E, V> {

    val getter: BinaryAccessor<D, E, V>
    fun applyTo(receiver: D, other: E): V

    interface BinaryAccessor<D, E, V>: PropertyBase.PropertyAccessor<V>, Function2<D, E, V>
}
