package nl.fd.ui.activity

import viewmodel.EditStateListener

/**
 * The home screen's options menu, as its tab pages drive it: onEditStateChanged(true) shows the
 * home items (search, account) again, false swaps them for the page's own; showHomeMenu shows or
 * hides the home items while a page is open on top of a tab.
 */
interface HomeMenuSupportConsumer : EditStateListener {
    fun showHomeMenu(visible: Boolean)
}
