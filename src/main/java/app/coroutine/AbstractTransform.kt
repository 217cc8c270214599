package app.coroutine

import app.concurrency.DebugUtils

/**
 * Base for value transforms; toString gives class name and hex address for debugging.
 */
abstract class AbstractTransform {
    abstract fun transform(v: Any?): Any?

    override fun toString(): String = DebugUtils.simpleName(this) + "@" + DebugUtils.hexAddress(this)
}
