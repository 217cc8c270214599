package app.reflect

import kotlin.reflect.KCallable

/**
 * Ein Invocable (aufrufbares Objekt) ist die Basis von Getter- und Setter-Zugriffen.
 */
interface Invocable<out R>: KCallable<R>, Function<R> {
    /**
     * Redeclared so every getter and setter states whether it is a suspend function.
     */
    override val isSuspend: Boolean
}
