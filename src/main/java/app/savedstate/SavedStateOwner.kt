/*
 * Defines a lifecycle owner that also exposes a saved state registry.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner : LifecycleOwner {
    val savedStateController: SavedStateRegistry
}
