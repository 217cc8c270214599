/*
 * A list row holding an inflated empty-topic-parent layout; create() inflates it against the
 * parent without attaching it, leaving the RecyclerView to attach it later.
 */
package nl.fd.personalization.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemTopicParentEmptyBinding

class EmptyTopicParentViewHolder private constructor(binding: ListItemTopicParentEmptyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): EmptyTopicParentViewHolder {
            // Inflating with the parent but attachToParent false gives correct layout params
            // without adding the view twice.
            val binding = ListItemTopicParentEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return EmptyTopicParentViewHolder(binding)
        }
    }
}
