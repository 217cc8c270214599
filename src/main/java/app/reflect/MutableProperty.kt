package app.reflect

import functions.Function1 as l_2
import kotlin.Unit as j_2

interface MutableProperty<V>: NullaryProperty<V>, PropertyBase<V> {
    /**
     * Writes go through setter, while reads stay with the inherited get and getter.
     */
    val setter: Setter<V>

    interface Setter<V>: NoArgInvocable<V>, l_2<V, j_2>
}
