/*
 * A list row holding an inflated empty interest overview layout; create() inflates it against the
 * parent without attaching it.
 */
package nl.fd.personalization.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemInterestOverviewEmptyBinding

class TopicGroupViewHolder private constructor(binding: ListItemInterestOverviewEmptyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): TopicGroupViewHolder {
            // The parent supplies layout params, and the RecyclerView attaches the view later.
            val binding = ListItemInterestOverviewEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TopicGroupViewHolder(binding)
        }
    }
}
