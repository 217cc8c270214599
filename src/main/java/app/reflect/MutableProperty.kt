/*
 * A property read without arguments that also has a setter, which takes the new value through
 * Function1.
 */
package app.reflect

import functions.Function1

interface MutableProperty<V>: NullaryProperty<V>, PropertyBase<V> {
    val setter: Setter<V>

    interface Setter<V>: NoArgInvocable<V>, Function1<V, Unit>
}
