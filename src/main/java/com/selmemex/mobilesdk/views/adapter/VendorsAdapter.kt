/*
 * Binds the vendor list's typed rows into shared row holders and turns switch and name taps into
 * calls on the two callback interfaces. It keeps no choice state of its own and reads the
 * publisher, the all-consent state and the labels from ConsentSdk at bind time.
 */
package com.selmemex.mobilesdk.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.model.VendorAdapterItem
import com.selmemex.mobilesdk.model.configuration.UiConfig
import com.selmemex.mobilesdk.util.HtmlFormatter
import com.selmemex.mobilesdk.util.RowHolder
import com.selmemex.mobilesdk.views.adapter.callback.VendorItemCallbacks
import com.selmemex.mobilesdk.views.adapter.callback.VendorListCallbacks

/** The vendor list: row types 1 description, 2 publisher, 3 vendor, 4 consent to all. */
class VendorsAdapter(
    private val context: Context,
    items: List<VendorAdapterItem>,
    private val listCallbacks: VendorListCallbacks,
    private val itemCallbacks: VendorItemCallbacks,
    private val fontPath: String,
    private val uiConfig: UiConfig,
) : RecyclerView.Adapter<RowHolder>() {

    private val items = items.toMutableList()

    fun updateItems(list: List<VendorAdapterItem>) {
        // Replaces the rows without notifying, so this call alone redraws nothing. Passing the
        // adapter's own list skips the clear that would empty it.
        if (list !== items) { items.clear(); items.addAll(list) }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val color = uiConfig.paragraphFontColor
        holder.name.setOnClickListener(null)
        holder.root.setOnClickListener(null)
        when (item.type) {
            // Here vendorName carries HTML, which is shown as styled text.
            1 -> holder.bind(0, HtmlFormatter.format(item.vendorName), null, null, color, fontPath)
            2 -> {
                val publisher = ConsentSdk.getPublisherConfig()
                holder.bind(0, publisher?.name, null, item.turned == true, color, fontPath)
                // The publisher row is drawn only for a custom item; otherwise the whole row is
                // gone.
                holder.itemView.visibility = if (item.isCustom) android.view.View.VISIBLE else android.view.View.GONE
                holder.switch.setOnCheckedChangeListener { _, _ -> listCallbacks.onPublisherSwitchClick() }
                holder.name.setOnClickListener { itemCallbacks.onPublisherClick(item.type) }
            }
            3 -> {
                holder.bind(0, item.vendorName, null, item.turned == true, color, fontPath)
                // The position is read at tap time, and the listener is added after bind, so the
                // bound state is not reported as a tap.
                holder.switch.setOnCheckedChangeListener { _, _ -> listCallbacks.onSwitchClicked(holder.bindingAdapterPosition) }
                holder.name.setOnClickListener { itemCallbacks.onItemNameClicked(item.vendorId ?: -1, item.type) }
            }
            else -> {
                // Read at bind time: the label offers revoking when all consent is given, and a
                // tap asks for the opposite state, so allOn true sends false.
                val allOn = ConsentSdk.isAllConsentGiven()
                val texts = ConsentSdk.getLocalization()
                holder.bind(0, if (allOn) texts?.revokeConsentToAll else texts?.giveConsentToAll, null, null, uiConfig.accentFontColor, fontPath)
                holder.root.setOnClickListener { listCallbacks.onConsentClick(!allOn) }
            }
        }
    }
}
