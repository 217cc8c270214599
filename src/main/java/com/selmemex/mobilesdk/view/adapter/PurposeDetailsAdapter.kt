/*
 * Drives the purpose detail screen from a flat list of typed rows, each drawn with the shared row
 * holder and wired to the listener interfaces. The adapter keeps the consent and legitimate
 * interest states itself and updates them on taps and through the setters. It shows or hides a
 * sub-list by removing its rows from its own copy of the items and inserting them again. Each bind
 * first resets the click listeners and the switch's enabled flag, because holders are reused
 * across row types.
 */
package com.selmemex.mobilesdk.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.model.VendorAdapterItem
import com.selmemex.mobilesdk.model.configuration.LangLocalization
import com.selmemex.mobilesdk.model.configuration.UiConfig
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.util.HtmlFormatter
import com.selmemex.mobilesdk.util.RowHolder
import com.selmemex.mobilesdk.view.adapter.listener.ConsentSwitchListener
import com.selmemex.mobilesdk.view.adapter.listener.ListActionListener
import com.selmemex.mobilesdk.view.adapter.listener.PurposeVendorClickListener
import com.selmemex.mobilesdk.view.adapter.listener.ShowHideListener

/**
 * The purpose details: row types 1 title and description, 2 consent and legitimate interest
 * switches, 3 a list header that opens or closes its list, 4 the publisher, 5/8 the vendors label,
 * 6 a vendor, 7 the IAB note.
 */
class PurposeDetailsAdapter(
    private val itemId: Int,
    private val listOf: Int,
    private val title: String,
    private val itemName: String,
    private val itemDescription: String,
    private val itemDescLegal: String,
    private val context: Context,
    private val localization: LangLocalization?,
    private val uiConfig: UiConfig?,
    items: List<VendorAdapterItem>,
    private val listActionListener: ListActionListener,
    private val showHideListener: ShowHideListener,
    private val clickListener: PurposeVendorClickListener,
    private val switchListener: ConsentSwitchListener,
    private val regularFont: String?,
    private val semiBoldFont: String?,
    private val consentSwitchVisible: Boolean,
    private val legIntSwitchVisible: Boolean,
    private var consentState: Boolean,
    private var legIntState: Boolean,
    private val isPurposeLocked: Boolean,
    private val isLegIntLocked: Boolean,
) : RecyclerView.Adapter<RowHolder>() {

    /**
     * This is a copy, so inserts and removals here leave the caller's list unchanged.
     */
    private val items = items.toMutableList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<VendorAdapterItem>) {
        items.clear(); items.addAll(list); notifyDataSetChanged()
    }

    /**
     * Stores the state without notifying; rows show it the next time they are bound.
     */
    fun setConsentState(state: Boolean) { consentState = state }
    fun setLegIntState(state: Boolean) { legIntState = state }

    /** Shows or hides a list's rows, which start after index. */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleList(list: List<VendorAdapterItem>, visible: Boolean, index: Int) {
        // Removing first keeps a repeated show from duplicating rows; rows are matched by equals.
        items.removeAll(list)
        // The rows are inserted starting at position index, capped at the list size, so index 9 in
        // a 5-row list appends them at the end.
        if (visible) items.addAll(index.coerceAtMost(items.size), list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val color = uiConfig?.paragraphFontColor
        holder.root.setOnClickListener(null)
        holder.name.setOnClickListener(null)
        // Types 4 and 6 disable the switch, so a reused holder has to be enabled again here.
        holder.switch.isEnabled = true
        when (item.type) {
            1 -> {
                // The detail is HTML: the item name in bold, then the description, the legal text
                // and the row's vendorName, one per line.
                holder.bind(0, title, HtmlFormatter.format("<b>$itemName</b><br/>$itemDescription<br/>$itemDescLegal<br/>${item.vendorName}"), null, color, semiBoldFont)
                holder.name.setOnClickListener { listActionListener.onBackClick() }
            }
            2 -> {
                holder.bind(0, localization?.consent, localization?.legitimateInterest, consentState, color, regularFont)
                holder.switch.visibility = if (consentSwitchVisible) View.VISIBLE else View.GONE
                holder.switch.isEnabled = !isPurposeLocked
                // This listener is set after bind, so the isChecked change inside bind reaches no
                // listener. The local state is updated before the listener hears of the change.
                holder.switch.setOnCheckedChangeListener { _, checked -> consentState = checked; switchListener.onConsentStateChanged(checked) }
                // The legitimate interest switch is the detail text's row: a tap toggles it.
                holder.detail.visibility = if (legIntSwitchVisible) View.VISIBLE else View.GONE
                // Replaces the text that bind set with the label plus a tick or cross for the
                // current legitimate interest state.
                holder.detail.text = "${localization?.legitimateInterest.orEmpty()}: ${if (legIntState) "✓" else "✗"}"
                if (!isLegIntLocked) holder.detail.setOnClickListener { legIntState = !legIntState; switchListener.onLegIntStateChanged(legIntState) }
            }
            3 -> {
                holder.bind(0, item.vendorName, null, null, uiConfig?.accentFontColor, semiBoldFont)
                // A header without a vendorId reports list 1.
                holder.root.setOnClickListener { showHideListener.onShowHideList(item.vendorId ?: 1) }
            }
            4 -> {
                holder.bind(0, item.vendorName, null, item.turned == true, color, regularFont)
                holder.switch.isEnabled = false
                // The publisher row always reports id -5, together with this adapter's list type.
                holder.name.setOnClickListener { clickListener.onPublisherClick(-5, listOf) }
            }
            6 -> {
                holder.bind(0, item.vendorName, null, item.turned == true, color, regularFont)
                holder.switch.isEnabled = false
                // A vendor without an id reports -1.
                holder.name.setOnClickListener { clickListener.onItemNameClicked(item.vendorId ?: -1, listOf) }
            }
            7 -> holder.bind(0, localization?.iabExplanation, null, null, color, regularFont)
            else -> holder.bind(0, item.vendorName, null, null, color, semiBoldFont)
        }
        // bind gives only the name a font, so the detail of every row gets the regular font here.
        ViewStyler.applyFont(holder.detail, regularFont)
    }
}
