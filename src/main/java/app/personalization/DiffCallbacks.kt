/*
 * Diffs lists of StatefulSuggestion. Rows are matched by suggestion id, and a selection payload is
 * emitted when the selected flag changes.
 */
package app.personalization

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares StatefulSuggestion items to see if the Suggestion (the data) has changed or not.
 */
val itemCallback = object : DiffUtil.ItemCallback<StatefulSuggestion>() {
    // Identity is the suggestion id alone, so toggling selection updates a row in place rather
    // than removing and inserting it.
    override fun areItemsTheSame(oldItem: StatefulSuggestion, newItem: StatefulSuggestion): Boolean =
        oldItem.suggestion.id == newItem.suggestion.id
    override fun areContentsTheSame(oldItem: StatefulSuggestion, newItem: StatefulSuggestion): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: StatefulSuggestion, newItem: StatefulSuggestion): Any? {
        // Example: old isSelected=false, new true gives Selected(true). When isSelected is
        // unchanged, the default null payload leads to a full rebind.
        return if (oldItem.isSelected != newItem.isSelected) SelectionState.Selected(newItem.isSelected)
        else super.getChangePayload(oldItem, newItem)
    }
}
