/*
 * Declares a one-argument callable whose operator invoke allows plain call syntax.
 */
package functions

interface Function1<P1: Any?, R: Any?> : Function<R> {
    operator fun invoke(p1: P1) : R
}
