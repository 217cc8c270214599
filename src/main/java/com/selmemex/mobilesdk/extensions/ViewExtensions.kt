/*
 * Kotlin shorthands that pass the receiver view and the nullable colour or font name straight to
 * the matching ViewStyler method.
 */
package com.selmemex.mobilesdk.extensions

import android.view.View
import android.widget.TextView
import com.selmemex.mobilesdk.styling.ViewStyler

fun View.applyBackgroundColor(color: String?) = ViewStyler.applyBackgroundColor(this, color)
fun TextView.applyTextColor(color: String?) = ViewStyler.applyTextColor(this, color)
fun TextView.applyAccentColor(color: String?) = ViewStyler.applyAccentColor(this, color)
fun TextView.applyFont(fontName: String?) = ViewStyler.applyFont(this, fontName)
