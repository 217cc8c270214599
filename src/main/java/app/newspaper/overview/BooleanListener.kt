/*
 * Callback with one method that takes the new boolean value.
 */
package app.newspaper.overview

interface BooleanListener {
    fun onValueChanged(newValue: Boolean)
}
