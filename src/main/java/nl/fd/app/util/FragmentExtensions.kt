/*
 * Fragment counterpart of the activity padding helper. It observes with viewLifecycleOwner, so
 * observation stops when the fragment's view is destroyed. The container's bottom padding is set
 * to the mini player height or zero.
 */
package nl.fd.app.util

import android.view.View
import androidx.fragment.app.Fragment
import nl.fd.ui.fragment.PlayerVisibilityViewModel
import nl.fdmg.fd.R

fun Fragment.observeMiniPlayerContentPadding(
    viewModel: PlayerVisibilityViewModel,
    container: View,
) {
    viewModel.playerVisible.observe(viewLifecycleOwner) { isShowing ->
        val playerHeight = requireActivity().resources.getDimensionPixelSize(R.dimen.mini_player_height)
        container.setPadding(
            container.paddingLeft,
            container.paddingTop,
            container.paddingRight,
            if (isShowing) playerHeight else 0,
        )
    }
}
