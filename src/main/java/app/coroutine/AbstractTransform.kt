/*
 * Base for value-to-value transforms, printed as class name plus identity hash.
 */
package app.coroutine

abstract class AbstractTransform {
    abstract fun transform(v: Any?): Any?

    override fun toString(): String = this::class.java.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))
}
