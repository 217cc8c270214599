/*
 * Keeps the newspaper screen's action menu in step with screen state, showing or hiding the
 * supplements, page strip, search and account items and tinting the supplements and page strip
 * icons. It remembers the shown date, the highlight flag and the page strip flags, which
 * handleBack and togglePageStrip read later. Tinting and strip touch go through an optional
 * fragment that setFragment can swap or clear.
 */
package app.newspaper.overview

import android.graphics.drawable.Drawable
import android.view.Menu
import androidx.core.graphics.drawable.DrawableCompat
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.ui.NewspapersFragment
import nl.fdmg.fd.R

class ActionMenuController(
    private val actionMenu: Menu,
    private var fragment: NewspapersFragment?,
    private val onBackAction: Runnable
) {
    var isPageStripOpen: Boolean = false
        private set
    private var currentDate: DateJson? = null
    private var highlighted: Boolean = false
    var isPageStripVisible: Boolean = false
        private set
    private var searchEnabled: Boolean = true

    /**
     * Resolves the color resource against the fragment's theme and tints the wrapped drawable;
     * with no fragment or no context nothing is tinted.
     */
    private fun tintIcon(drawable: Drawable, color: Int) {
        val wrapped = DrawableCompat.wrap(drawable)
        val fragmentContext = fragment?.context?.resources
        if (fragmentContext != null) {
            val tintColor = fragmentContext.getColor(color, fragment!!.context?.theme)
            DrawableCompat.setTint(wrapped, tintColor)
        }
    }

    /**
     * The date is stored even when the item is hidden, and a non-null date is one condition for
     * handleBack to defer to the fragment.
     */
    fun updateSupplements(visible: Boolean, date: DateJson?) {
        currentDate = date
        actionMenu.findItem(R.id.newspaper_supplements).isVisible = visible
    }

    fun setSupplementsHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        val menuItem = actionMenu.findItem(R.id.newspaper_supplements)
        if (highlighted) {
            tintIcon(menuItem.icon!!, R.color.primary75)
        } else {
            tintIcon(menuItem.icon!!, R.color.neutral40)
        }
    }

    /**
     * Both flags are recorded so togglePageStrip can flip isOpen against them; the icon is tinted
     * only while visible, primary75 when open and neutral40 when closed.
     */
    fun updatePageStrip(isVisible: Boolean, isOpen: Boolean) {
        isPageStripOpen = isOpen
        val menuItem = actionMenu.findItem(R.id.newspaper_page_strip)
        isPageStripVisible = isVisible
        menuItem.isVisible = isVisible
        if (isVisible) {
            if (isOpen) {
                tintIcon(menuItem.icon!!, R.color.primary75)
            } else {
                tintIcon(menuItem.icon!!, R.color.neutral40)
            }
        }
    }

    fun setSearchAndAccountVisible(visible: Boolean) {
        searchEnabled = visible
        actionMenu.findItem(R.id.search).isVisible = visible
        actionMenu.findItem(R.id.account).isVisible = visible
    }

    fun setAccountLoggedIn(loggedIn: Boolean) {
        actionMenu.findItem(R.id.account).setIcon(
            if (loggedIn) R.drawable.ic_account_logged_in else R.drawable.ic_account_logged_out
        )
    }

    fun handleBack() {
        // With a stored date and the supplements item not highlighted, the newspaper's own back
        // (the fragment has no openNewspaper: it closes the open page and shows the overview again)
        if (currentDate != null && !highlighted && fragment != null) {
            fragment!!.handleBackPressed()
        } else {
            // Otherwise hand over to the back action
            onBackAction.run()
        }
    }

    fun setFragment(fragment: NewspapersFragment?) {
        this.fragment = fragment
    }

    /**
     * Example: a visible, closed strip becomes open and the fragment's strip is made touchable.
     */
    fun togglePageStrip() {
        updatePageStrip(isPageStripVisible, !isPageStripOpen)
        fragment?.setStripTouchable(isPageStripOpen)
    }
}
