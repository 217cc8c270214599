package app.reflect

import kotlin.Function as FunctionMarker
import kotlin.reflect.KCallable as CallableElement

/**
 * Ein Invocable (aufrufbares Objekt) ist die Basis von Getter- und Setter-Zugriffen.
 */
interface Invocable<out R>: CallableElement<R>, FunctionMarker<R> {
    /**
     * Redeclared so every getter and setter states whether it is a suspend function.
     */
    override val isSuspend: Boolean
}
