package window

import android.app.Activity

/**
 * Utilities for the window mode of an [Activity].
 */
object WindowModeHelper {
    /**
     * Returns `true` if in multi-window mode; otherwise, returns `false`.
     *
     * @see Activity.isInMultiWindowMode
     */
    fun isInMultiWindowMode(activity: Activity): Boolean {
        // Read on each call, because the mode can change while the activity runs.
        return activity.isInMultiWindowMode
    }
}
