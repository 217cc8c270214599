/*
 * Stores the owner in the view's saved-state-registry-owner tag; passing null clears the tag.
 */
package app.savedstate

import android.view.View
import androidx.savedstate.R

fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
