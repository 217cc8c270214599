package layouts

import androidx.core.view.isVisible
import app.ui.binding.OverlayCardBinding

/**
 * Shows or hides the overlay card (its root and everything in it).
 */
fun OverlayCardBinding.setVisible(visible: Boolean) {
    root.isVisible = visible
}
