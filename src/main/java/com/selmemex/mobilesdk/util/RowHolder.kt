/*
 * Builds one list row in code, with no layout inflation, and refills it for any item through bind.
 * The adapters here call bind on every bind before adding their own listeners and overrides. Each
 * holder creates its views once and reuses them as rows scroll.
 */
package com.selmemex.mobilesdk.util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.styling.ViewStyler

/** The list row the adapters share: an icon, a name with a text under it, and a switch. */
class RowHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
    val icon = ImageView(root.context)
    val name = TextView(root.context)
    val detail = TextView(root.context)
    val switch = SwitchCompat(root.context)

    init {
        // Converts 8 dp of padding to whole pixels for the device's density.
        val pad = (8 * root.resources.displayMetrics.density).toInt()
        root.orientation = LinearLayout.HORIZONTAL
        root.setPadding(pad, pad, pad, pad)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val texts = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL; addView(name); addView(detail) }
        root.addView(icon)
        // A zero width with weight 1 makes the text column take all the space left between the
        // icon and the switch.
        root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(switch)
    }

    /** Fills the row; a null switch state hides the switch, an empty detail hides the text. */
    fun bind(iconRes: Int, title: CharSequence?, text: CharSequence?, checked: Boolean?, color: String?, font: String?) {
        icon.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
        if (iconRes != 0) icon.setImageResource(iconRes)
        name.text = title
        detail.text = text
        detail.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The old listener is removed before isChecked is set, so a recycled row does not report
        // the new item's state as a user change.
        switch.setOnCheckedChangeListener(null)
        switch.visibility = if (checked == null) View.GONE else View.VISIBLE
        switch.isChecked = checked == true
        ViewStyler.applyTextColor(name, color)
        ViewStyler.applyTextColor(detail, color)
        // Only the name gets the font here; callers style the detail themselves.
        ViewStyler.applyFont(name, font)
    }

    companion object {
        fun create(parent: ViewGroup) = RowHolder(LinearLayout(parent.context))
    }
}
