/*
 * Builds two alert dialogs from configuration text: one with confirm and cancel buttons and one
 * with a single button. After showing either dialog, it tints the buttons with the accent colour.
 * Only the positive button reaches the listener; cancel just closes the dialog.
 */
package com.selmemex.mobilesdk.view.dialog

import android.content.Context
import android.graphics.Color
import androidx.appcompat.app.AlertDialog

/** A question with a confirm and a cancel button; the title takes the header colour's accent. */
class ConfirmationDialog(
    private val context: Context,
    private val title: String,
    private val body: String,
    private val actionButton: String,
    private val cancelButton: String,
    private val accentFontColor: String?,
    private val headerColor: String?,
    private val fontName: String,
    private val listener: OnConfirmListener,
) {
    interface OnConfirmListener {
        fun onConfirm()
    }

    fun show() {
        AlertDialog.Builder(context).setTitle(title).setMessage(body)
            .setPositiveButton(actionButton) { _, _ -> listener.onConfirm() }
            .setNegativeButton(cancelButton, null)
            .show().tint(accentFontColor)
    }
}

/** A message with one button; the listener, if any, hears the tap. */
class InformationDialog(
    private val context: Context,
    private val title: String?,
    private val body: String?,
    private val button: String?,
    private val accentFontColor: String?,
    private val headerColor: String?,
    private val fontName: String,
    private val listener: ConfirmationDialog.OnConfirmListener?,
) {
    fun show() {
        AlertDialog.Builder(context).setTitle(title).setMessage(body)
            .setPositiveButton(button) { _, _ -> listener?.onConfirm() }
            .show().tint(accentFontColor)
    }
}

private fun AlertDialog.tint(color: String?) {
    if (color.isNullOrBlank()) return
    // runCatching swallows a colour that parseColor rejects, leaving the default button colours.
    runCatching { Color.parseColor(color) }.onSuccess {
        // This runs after show, because AlertDialog's buttons exist only once the dialog is
        // created; a button that getButton does not return is skipped.
        getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(it)
        getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(it)
    }
}
