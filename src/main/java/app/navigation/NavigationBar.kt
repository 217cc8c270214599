/*
 * Configures a close-title bar. It picks a cross or back icon, sets the title from a string
 * resource, and sends clicks to the activity's back dispatcher.
 */
package app.navigation

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.CloseTitleBinding
import nl.fdmg.fd.R

fun CloseTitleBinding.bindBackButton(activity: FragmentActivity, titleResource: Int, useCross: Boolean = false) {
    closeButton.setImageResource(if (useCross) R.drawable.cross else R.drawable.back)
    title.text = activity.getString(titleResource)
    closeButton.setOnClickListener { onBackClicked(activity, it) }
}

private fun onBackClicked(activity: FragmentActivity, view: View) {
    // Going through the dispatcher runs any registered OnBackPressedCallbacks before the default
    // back handling.
    activity.onBackPressedDispatcher.onBackPressed()
}
