/*
 * Callback contract for learning that editing became enabled or disabled.
 */
package viewmodel

interface EditStateListener {
    fun onEditStateChanged(enabled: Boolean)
}
