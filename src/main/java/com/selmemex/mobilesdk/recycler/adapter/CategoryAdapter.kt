/*
 * Binds each Category into a RowHolder with its icon, its name in boldFont and, when open, its
 * texts formatted by HtmlFormatter. Open state is kept per position in a list seeded from each
 * category's isExpanded. An open row also gets one TextView per purpose found in the vendor list,
 * named in the current language and coloured with the accent colour. These views are removed and
 * rebuilt on every bind.
 */
package com.selmemex.mobilesdk.recycler.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.model.Category
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.util.HtmlFormatter
import com.selmemex.mobilesdk.util.RowHolder

/**
 * The expandable categories of the notice and the privacy information page. A tap on a category
 * opens or closes its texts; a tap on a listed purpose asks the callback for its details.
 */
class CategoryAdapter(
    private val context: Context,
    private val categoryList: List<Category>,
    private val itemNameFontColor: String?,
    private val itemDescriptionFontColor: String?,
    private val callback: CategoryCallback,
    private val regularFont: String,
    private val boldFont: String,
) : RecyclerView.Adapter<RowHolder>() {

    interface CategoryCallback {
        /** groupPosition is the list type (96 purposes), childPosition the purpose id. */
        fun onItemClicked(position: Int, groupPosition: Int, childPosition: Int)
    }

    private val expanded = categoryList.map { it.isExpanded }.toMutableList()

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = categoryList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val category = categoryList[position]
        // Each child's non-blank description and example are joined by one <br/>, and children are
        // joined by two; for example children (A, B) and (C, null) give "A<br/>B<br/><br/>C".
        val text = if (expanded[position]) category.childItems.joinToString("<br/><br/>") {
            listOfNotNull(it.description, it.exampleDescription).filter { s -> s.isNotBlank() }.joinToString("<br/>")
        } else ""
        holder.bind(category.iconResource, category.name, HtmlFormatter.format(text).takeIf { text.isNotEmpty() }, null, itemNameFontColor, boldFont)
        ViewStyler.applyTextColor(holder.detail, itemDescriptionFontColor)
        ViewStyler.applyFont(holder.detail, regularFont)
        holder.root.setOnClickListener {
            expanded[position] = !expanded[position]
            notifyItemChanged(position)
        }
        // Children after the first two of the detail's parent are purpose links left from an
        // earlier bind of this recycled holder. They are removed before a closed row returns or
        // new links are added.
        val texts = holder.detail.parent as ViewGroup
        while (texts.childCount > 2) texts.removeViewAt(2)
        if (!expanded[position]) return
        // Category purposes come first, then each stack's. A repeated id adds a repeated link, and
        // an id absent from the vendor list, or a null vendor list, adds none.
        val purposes = category.purposeIds + category.stackDetailsList.flatMap { it.purposeIds }
        purposes.forEach { id ->
            val purpose = ConsentSdk.getVendorList()?.purposesList?.find { it.id == id } ?: return@forEach
            texts.addView(TextView(context).apply {
                this.text = purpose.getTranslated(ConsentSdk.getCurrentLanguage()).name
                ViewStyler.applyTextColor(this, ConsentSdk.getUiConfig()?.accentFontColor)
                // bindingAdapterPosition is read at click time, so the reported position is the
                // row's current one.
                setOnClickListener { callback.onItemClicked(holder.bindingAdapterPosition, 96, id) }
            })
        }
    }
}
