/*
 * Declares a callable taking no arguments, invoked with plain call syntax through operator invoke.
 */
package functions

interface NoArgFunction<R: Any?> : Function<R> {
    operator fun invoke() : R
}
