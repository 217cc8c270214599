package app.reflect

import functions.l_2
import ve.j_2

interface MutableProperty<V>: NullaryProperty<V>, PropertyBase<V> {
    /**
     * Writes go through setter, while reads stay with the inherited get and getter.
     */
    val setter: Setter<V>

    interface Setter<V>: NoArgInvocable<V>, l_2<V, j_2>
}
