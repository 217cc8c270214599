package window

import android.view.DisplayCutout

/**
 * Utilities for [DisplayCutout].
 */
object DisplayCutoutHelper {
    /**
     * Gets the bottom safe inset of display cutout area.
     *
     * @return the bottom safe inset from the bottom edge of the screen in pixels
     */
    fun getSafeInsetBottom(displayCutout: DisplayCutout): Int {
        // This is a plain pass-through in pixels, and it is 0 on an edge that the cutout does not
        // reach.
        return displayCutout.safeInsetBottom
    }

    /**
     * Gets the left safe inset of display cutout area.
     *
     * @return the left safe inset from the left edge of the screen in pixels
     */
    fun getSafeInsetLeft(displayCutout: DisplayCutout): Int {
        // Left and right values depend on rotation, so read them again after a configuration
        // change.
        return displayCutout.safeInsetLeft
    }

    /**
     * Gets the right safe inset of display cutout area.
     *
     * @return the right safe inset from the right edge of the screen in pixels
     */
    fun getSafeInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    /**
     * Gets the top safe inset of display cutout area.
     *
     * @return the top safe inset from the top edge of the screen in pixels
     */
    fun getSafeInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }
}
