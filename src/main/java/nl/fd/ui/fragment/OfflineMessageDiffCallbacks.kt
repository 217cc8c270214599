/*
 * Lets ListAdapter compare offline message items by equality alone.
 */
package nl.fd.ui.fragment

import androidx.recyclerview.widget.DiffUtil

object OfflineMessageDiffCallbacks {
    val diffCallback: DiffUtil.ItemCallback<OfflineMessageType> =
        object : DiffUtil.ItemCallback<OfflineMessageType>() {
            // Both checks use equals, so a changed item, for example going from [A] to [B], counts
            // as removed and reinserted, never as updated.
            override fun areItemsTheSame(
                oldItem: OfflineMessageType,
                newItem: OfflineMessageType
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: OfflineMessageType,
                newItem: OfflineMessageType
            ) = oldItem == newItem
        }
}
