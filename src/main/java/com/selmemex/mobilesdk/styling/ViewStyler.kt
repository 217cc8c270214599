/*
 * Turns configuration strings into view styling. Every colour setter sends its hex string through
 * one parser and changes the view only when that yields a colour, and every font setter loads a
 * named font asset, keeping the current typeface when loading fails. The many aliases forward to a
 * few apply methods, so a change in behaviour belongs in those. It also reads dark mode from the
 * system configuration and rates a colour light or dark by weighted luminance.
 */
package com.selmemex.mobilesdk.styling

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.selmemex.mobilesdk.DrawableIds
import com.selmemex.mobilesdk.util.Logger2

/** Applies the configuration's colours (hex strings) and fonts; a blank or unreadable value leaves the view as it is. */
object ViewStyler {
    /**
     * Null or blank input returns null without logging. A string that Color.parseColor rejects is
     * logged as a warning and also returns null, so callers treat both cases as no change.
     */
    private fun parse(color: String?): Int? = try {
        if (color.isNullOrBlank()) null else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Logger2.warn(this, "Bad colour $color")
        null
    }

    fun applyTextColor(view: TextView, color: String?) { parse(color)?.let { view.setTextColor(it) } }
    fun setTextColor(view: TextView, color: String?) = applyTextColor(view, color)
    fun setTextColorHex(view: TextView, color: String?) = applyTextColor(view, color)
    fun setButtonTextColor(view: TextView, color: String?) = applyTextColor(view, color)
    fun applyAccentColor(view: TextView, color: String?) { parse(color)?.let { view.setLinkTextColor(it) } }
    fun applyBackgroundColor(view: View, color: String?) { parse(color)?.let { view.setBackgroundColor(it) } }
    fun applyBackground(view: View, color: String?) = applyBackgroundColor(view, color)
    fun setBackgroundColorHex(view: View, color: String?) = applyBackgroundColor(view, color)
    fun setDividerColor(view: View, color: String?) = applyBackgroundColor(view, color)
    fun setDrawableColor(drawable: GradientDrawable, color: String?) { parse(color)?.let { drawable.setColor(it) } }
    fun setPressedColor(view: View, color: String?) {
        parse(color)?.let { view.backgroundTintList = null; view.foregroundTintList = ColorStateList.valueOf(it) }
    }
    /**
     * The elevation is 4 dp converted to pixels, so density 2.0 gives 8 px; false removes the
     * shadow.
     */
    fun setShadow(view: View, show: Boolean) { view.elevation = if (show) 4 * view.resources.displayMetrics.density else 0f }

    fun applyText(view: TextView, text: String?) { view.text = text.orEmpty() }
    fun setLinkText(view: TextView, text: String?) = applyText(view, text)

    /** fontName is a font asset; blank keeps the default font. */
    fun applyFont(view: TextView, fontName: String?) {
        if (fontName.isNullOrBlank()) return
        try {
            // createFromAsset throws a RuntimeException for a missing asset; the catch logs it and
            // keeps the current typeface.
            view.typeface = Typeface.createFromAsset(view.context.assets, fontName)
        } catch (e: RuntimeException) {
            Logger2.warn(this, "Font $fontName not found")
        }
    }
    fun setCustomFont(view: TextView, fontName: String?) = applyFont(view, fontName)
    fun setFontFamily(view: TextView, fontName: String?) = applyFont(view, fontName)

    /**
     * The resource ids go to the left and right slots, top and bottom stay empty, and 0 means no
     * drawable on that side.
     */
    fun setStartDrawable(view: TextView, start: Int, end: Int) = view.setCompoundDrawablesWithIntrinsicBounds(start, 0, end, 0)

    /** Icons by name: arrow_left (light or dark), no_icon. */
    fun setIcons(view: TextView, start: String, end: String) {
        val icons = mapOf("arrow_left" to DrawableIds.lr_privacy_manager_ic_arrow_left,
            "arrow_left_white" to DrawableIds.lr_privacy_manager_ic_arrow_left)
        // A name missing from the map, such as no_icon, resolves to 0, which leaves that side
        // without an icon.
        setStartDrawable(view, icons[start] ?: 0, icons[end] ?: 0)
    }

    fun setSwitchStyle(view: SwitchCompat, darkMode: Boolean, context: Context) {
        view.setTextColor(if (darkMode) Color.WHITE else Color.BLACK)
    }

    /**
     * Masks uiMode down to its night bits, because the field also carries the UI type, then
     * compares them with the night-yes value.
     */
    fun isDarkMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    fun isDarkModeEnabled(context: Context) = isDarkMode(context)

    /** True for a light colour, by its luminance. A missing colour counts as dark. */
    fun isLightColor(color: String?): Boolean {
        val c = parse(color) ?: return false
        // Weights red, green and blue by 0.299, 0.587 and 0.114 and ignores alpha. For example,
        // #808080 gives 128/255 ≈ 0.502, just over 0.5, so it counts as light.
        return (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255 > 0.5
    }
}
