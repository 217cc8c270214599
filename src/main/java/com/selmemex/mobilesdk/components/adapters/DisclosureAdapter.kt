/*
 * Shows a vendor's device storage disclosures as rows in a RecyclerView, using RowHolder.
 * updateItems replaces the whole list and redraws every row. Each row puts the identifier first,
 * with type, domain and maximum age below it, styled with the given fonts and background colour.
 */
package com.selmemex.mobilesdk.components.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.model.Disclosure
import com.selmemex.mobilesdk.model.configuration.LangLocalization
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.util.DurationFormatter
import com.selmemex.mobilesdk.util.RowHolder
import java.util.Locale

/** A vendor's device storage disclosures: identifier, type, domain and maximum age. */
class DisclosureAdapter(
    private val fontColor: String?,
    private val boldFont: String,
    private val regularFont: String,
    private val backgroundColor: String?,
    private val localization: LangLocalization?,
    private val language: String,
) : RecyclerView.Adapter<RowHolder>() {

    private val items = mutableListOf<Disclosure>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<Disclosure>) {
        // The whole list is replaced, and every row is rebound by notifyDataSetChanged.
        items.clear(); items.addAll(list); notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val d = items[position]
        // When maxAgeSeconds is null there is no age line. Otherwise the localized label and a
        // duration formatted for the language tag are joined by a space, with an empty label if
        // localization is missing.
        val age = d.maxAgeSeconds?.let { "${localization?.cookieMaxAgeSeconds.orEmpty()} ${DurationFormatter(Locale.forLanguageTag(language)).format(it)}" }
        // listOfNotNull drops missing parts. For example, a type, no domain and an age produce two
        // lines.
        holder.bind(0, d.identifier, listOfNotNull(d.type, d.domain, age).joinToString("\n"), null, fontColor, boldFont)
        ViewStyler.applyFont(holder.detail, regularFont)
        ViewStyler.applyBackgroundColor(holder.root, backgroundColor)
    }
}
