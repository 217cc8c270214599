/*
 * Declares a three-argument callable whose operator invoke allows plain call syntax.
 */
package functions

interface Function3<P1 : Any?, P2 : Any?, P3 : Any?, R : Any?> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
