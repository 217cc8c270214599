/*
 * Shows a two-button Material confirmation dialog built from string resources.
 */
package app.common

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.fdmg.fd.R

/**
 * Helper to show a confirmation dialog with two actions.
 */
fun Context.showConfirmDialog(
    titleRes: Int,
    messageRes: Int,
    negativeRes: Int,
    positiveRes: Int,
    onNegativeClicked: () -> Unit,
    onPositiveClicked: () -> Unit
) {
    // Each button listener ignores the dialog and index arguments and only runs its callback.
    MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setNegativeButton(negativeRes) { _, _ -> onNegativeClicked() }
        .setPositiveButton(positiveRes) { _, _ -> onPositiveClicked() }
        .show()
}
