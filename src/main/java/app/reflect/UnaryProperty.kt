package app.reflect

import functions.Function1 as l_2

interface UnaryProperty<T, V> : PropertyBase<V>, l_2<T, V> {
    val getter: UnaryAccessor<T, V>
    /**
     * The receiver of type T is the only argument needed to read the value.
     */
    fun get(receiver: T): V

    /**
     * Zugriffs-Methode für die Property.
     */
    interface UnaryAccessor<T, V> : PropertyBase.PropertyAccessor<V>, l_2<T, V>
}
