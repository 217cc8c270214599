package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry as SavedStateController

/**
 * A lifecycle owner that also exposes its saved state controller.
 */
interface SavedStateOwner : LifecycleOwner {
    val savedStateController: SavedStateController
}
