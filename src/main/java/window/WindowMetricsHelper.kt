package window

import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

/**
 * Utilities for [WindowManager.getCurrentWindowMetrics].
 */
object WindowMetricsHelper {
    /**
     * Returns the bounds of the current window.
     */
    fun getWindowBounds(context: Context): Rect {
        // Bounds are in pixels and cover the whole window, including areas under system bars and
        // cutouts.
        return context.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
    }

    /**
     * Returns the [WindowInsetsCompat] of the current window.
     */
    fun getWindowInsets2(context: Context): WindowInsetsCompat {
        // Wraps the platform insets so callers can work with the compat API.
        return WindowInsetsCompat.toWindowInsetsCompat(
            context.getSystemService(WindowManager::class.java)
                .currentWindowMetrics.windowInsets
        )
    }
}
