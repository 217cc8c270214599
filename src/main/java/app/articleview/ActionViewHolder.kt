/*
 * Wraps an inflated offline-message item so that a tap anywhere on its root runs the supplied
 * callback. The Factory inflates the layout against the parent without attaching it, and leaves
 * attachment to the RecyclerView.
 */
package app.articleview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OfflineMessageItemBinding

class ActionViewHolder(
    binding: OfflineMessageItemBinding,
    private val onClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onClick.invoke() }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onClick: () -> Unit
        ): ActionViewHolder {
            val binding: OfflineMessageItemBinding = OfflineMessageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ActionViewHolder(binding, onClick)
        }
    }
}
