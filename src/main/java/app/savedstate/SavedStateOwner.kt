package app.savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle owner that also exposes its saved state controller.
 */
interface SavedStateOwner : LifecycleOwner {
    val savedStateController: SavedStateController
}
