/*
 * Declares a five-argument invoke without operator, so callers must name invoke explicitly.
 */
package functions

interface Function5<P1 : Any?, P2 : Any?, P3 : Any?, P4 : Any?, P5 : Any?, R : Any?>: Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
