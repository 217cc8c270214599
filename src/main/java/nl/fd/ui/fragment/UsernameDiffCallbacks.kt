/*
 * Compares usernames by their string value, so the identity and content checks agree and an edited
 * name becomes a removal plus an insertion.
 */
package nl.fd.ui.fragment

import androidx.recyclerview.widget.DiffUtil

object UsernameDiffCallbacks {
    val diffCallback: DiffUtil.ItemCallback<String> = object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
