/*
 * Read-only delegate contract whose operator getValue makes it usable with Kotlin's by syntax.
 */
package app.delegates

import kotlin.reflect.KProperty

interface ReadOnlyProperty<in T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
