/*
 * Returns the wrapped value on the first take call only; every later call returns null.
 */
package app.glide

class SingleUseValue<T>(
    private val value: T,
) {

    private var consumed = false

    fun take(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            value
        }
}
