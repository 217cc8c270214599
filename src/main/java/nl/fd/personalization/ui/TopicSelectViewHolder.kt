/*
 * Holds the add-interest row. The private constructor means instances come only from create, which
 * inflates the layout into the parent without attaching it.
 */
package nl.fd.personalization.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemInterestAddBinding

internal class TopicSelectViewHolder private constructor(
    private var binding: ListItemInterestAddBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): TopicSelectViewHolder {
            val binding = ListItemInterestAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TopicSelectViewHolder(binding)
        }
    }
}
