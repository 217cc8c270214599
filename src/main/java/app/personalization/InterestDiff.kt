/*
 * Diff callback for Int items: two items count as the same, and as unchanged, only when they are
 * equal.
 */
package app.personalization

import androidx.recyclerview.widget.DiffUtil

object InterestDiff {
    val callback = IntDiffCallback()

    class IntDiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
    }
}
