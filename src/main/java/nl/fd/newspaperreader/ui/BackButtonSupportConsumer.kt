package nl.fd.newspaperreader.ui

/**
 * The home screen's up button, as the pages opened on top of a tab drive it: onValueChanged(true)
 * shows the up arrow (back leaves the page), false hides it.
 */
interface BackButtonSupportConsumer {
    fun onValueChanged(newValue: Boolean)
}
