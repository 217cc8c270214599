package app.reflect

import lang.FunctionMarker

/**
 * Ein Invocable (aufrufbares Objekt) ist die Basis von Getter- und Setter-Zugriffen.
 */
interface Invocable<out R>: CallableElement<R>, FunctionMarker<R> {
    /**
     * Redeclared so every getter and setter states whether it is a suspend function.
     */
    override val isSuspend: Boolean
}
