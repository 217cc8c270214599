/*
 * Shows stateful suggestions as topic rows, diffing them with itemCallback and giving each new
 * holder the click callback.
 */
package app.personalization

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class SuggestionsAdapter(
    private val onSuggestionClicked: (id: Long) -> Unit,
) :
    ListAdapter<StatefulSuggestion, TopicViewHolder>(itemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder =
        TopicViewHolder.create(parent, onSuggestionClicked)

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked: a Selected payload updates just the checkbox, while
        // any other payload or an empty payload list rebinds the whole row.
        when (val firstPayload = payloads.firstOrNull()) {
            is SelectionState.Selected -> {
                holder.setFollowed(firstPayload.isSelected)
            }
            else -> {
                // Run the default implementation of onBindViewHolder
                // that sets all the data again
                onBindViewHolder(holder, position)
            }
        }
    }
}
