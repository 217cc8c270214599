/*
 * Shows a flat list of switch categories in shared rows and passes switch and name taps to one
 * callback with the row's current position, type and id. The adapter changes no state itself.
 */
package com.selmemex.mobilesdk.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.model.SwitchCategory
import com.selmemex.mobilesdk.util.RowHolder

/** Purposes and features with a switch each; with switchEnabled false the switches only show the state. */
class SwitchCategoryAdapter(
    private val callback: SwitchItemCallback,
    private val fontColor: String?,
    private val switchEnabled: Boolean,
    private val boldFont: String,
    private val regularFont: String,
) : RecyclerView.Adapter<RowHolder>() {

    interface SwitchItemCallback {
        fun onSwitchItemClicked(position: Int, type: Int, id: Int)
        fun onItemNameClicked(position: Int, type: Int, id: Int)
    }

    private val items = mutableListOf<SwitchCategory>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<SwitchCategory>) {
        // When the adapter is given its own list, clearing first would empty that list, so the
        // copy is skipped and only the redraw runs.
        if (list !== items) { items.clear(); items.addAll(list) }
        notifyDataSetChanged()
    }

    fun updateItems(list: List<SwitchCategory>) = setItems(list)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // Features (99) carry no choice, so they have no switch.
        holder.bind(item.icon, item.name, null, if (item.type != 99) item.isTurned else null, fontColor, boldFont)
        // A locked item stays disabled even when switches are enabled.
        holder.switch.isEnabled = switchEnabled && !item.isLocked
        holder.switch.setOnCheckedChangeListener { _, _ ->
            callback.onSwitchItemClicked(holder.bindingAdapterPosition, item.type, item.id)
        }
        holder.name.setOnClickListener { callback.onItemNameClicked(holder.bindingAdapterPosition, item.type, item.id) }
    }
}
