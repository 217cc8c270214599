package app.reflect

import functions.Function2 as p_2

interface BinaryProperty<D, E, V> : PropertyBase<V>, p_2<D, E, V> {

    val getter: BinaryAccessor<D, E, V>
    /**
     * Both receiver and other are required to read the value.
     */
    fun applyTo(receiver: D, other: E): V

    interface BinaryAccessor<D, E, V>: PropertyBase.PropertyAccessor<V>, p_2<D, E, V>
}
