/*
 * Declares a two-argument callable whose operator invoke allows plain call syntax.
 */
package functions

interface Function2<P1 : Any?, P2 : Any?, R : Any?> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
