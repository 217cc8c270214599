/*
 * Factory for a delegate that throws when read before being set.
 */
package app.delegates

object NotNullDelegates {
    fun <T : Any> notNull(): ReadWriteProperty<Any?, T> {
        return NotNullProperty()
    }
}
