/*
 * Shows the offline article info layout as a titleless dialog in the app's dialog style; tapping
 * either the cancel area or the close button dismisses it.
 */
package app.newspaper.overview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.ui.binding.OfflineArticleInfoDialogBinding
import nl.fdmg.fd.R

class InfoDialogFragment : DialogFragment() {

    private fun createClickListener(): View.OnClickListener = View.OnClickListener { dismiss() }

    /**
     * The title feature is requested when the dialog is created, before any content is set, so no
     * title bar appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = OfflineArticleInfoDialogBinding.inflate(inflater, container, false)
        val clickListener = createClickListener()

        binding.cancelButtonArea.setOnClickListener(clickListener)
        binding.closeButton.setOnClickListener(clickListener)

        return binding.root
    }
}
