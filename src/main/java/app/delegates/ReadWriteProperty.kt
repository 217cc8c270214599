package app.delegates

import kotlin.reflect.KProperty as PropertyBase

/**
 * getValue is declared again so readers and writers share one signature.
 */
interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: PropertyBase<*>): V

    operator fun setValue(thisRef: T, property: PropertyBase<*>, value: V)
}
