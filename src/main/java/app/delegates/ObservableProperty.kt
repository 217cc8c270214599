/*
 * Delegate that keeps a value, lets subclasses veto a write in beforeChange, and calls afterChange
 * only once the new value is stored.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue
    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value
    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false veto keeps the old value and skips afterChange; the default beforeChange accepts
        // every write.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }
}
