/*
 * Shows offline message rows in a RecyclerView and diffs each submitted list with
 * OfflineMessageDiffCallbacks. Every row gets the same click callback and displays no item data.
 */
package nl.fd.ui.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.articleview.ActionViewHolder

internal class OfflineMessageAdapter(
    private val onOfflineMessageClicked: () -> Unit
) : ListAdapter<OfflineMessageType, ActionViewHolder>(OfflineMessageDiffCallbacks.diffCallback) {

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        // The holder needs no item data to be bound.
    }

    /**
     * viewType is ignored, so every row uses the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder =
        ActionViewHolder.create(
            parent = parent,
            onClick = onOfflineMessageClicked
        )
}
