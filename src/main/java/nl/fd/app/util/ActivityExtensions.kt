/*
 * Activity helpers that add, show or remove the mini player fragment by its tag, and set a view's
 * bottom padding. Both are driven by the playerVisible LiveData of a PlayerVisibilityViewModel,
 * observed with the activity as lifecycle owner.
 */
package nl.fd.app.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import nl.fd.ui.fragment.MiniPlayerFragment
import nl.fd.ui.fragment.PlayerVisibilityViewModel
import nl.fdmg.fd.R

fun FragmentActivity.hideMiniPlayer() {
    // The tag must match the one passed to replace in showMiniPlayer, or the fragment is never
    // found.
    val miniPlayer = supportFragmentManager.findFragmentByTag("MiniPlayerFragment")
    miniPlayer?.let {
        supportFragmentManager.beginTransaction()
            .remove(it)
            .commit()
    }
}

fun FragmentActivity.observeMiniPlayer(
    viewModel: PlayerVisibilityViewModel,
    container: FragmentContainerView,
) {
    // True shows or creates the player; false removes the fragment rather than hiding it.
    viewModel.playerVisible.observe(this) { isActive ->
        if (isActive)
            showMiniPlayer(container)
        else
            hideMiniPlayer()
    }
}

fun FragmentActivity.observeMiniPlayerContentPadding(
    viewModel: PlayerVisibilityViewModel,
    container: View,
) {
    viewModel.playerVisible.observe(this) { isShowing ->
        val playerHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height)
        // Only the bottom padding changes. It becomes mini_player_height while showing and 0
        // otherwise, overwriting any bottom padding set elsewhere.
        container.setPadding(
            container.paddingLeft,
            container.paddingTop,
            container.paddingRight,
            if (isShowing) playerHeight else 0,
        )
    }
}

fun FragmentActivity.showMiniPlayer(miniPlayerContainer: FragmentContainerView) {
    val miniPlayer = supportFragmentManager.findFragmentByTag("MiniPlayerFragment")

    // An existing fragment is only shown again. Otherwise a new one replaces whatever the
    // container holds.
    if (miniPlayer != null) {
        supportFragmentManager.beginTransaction()
            .show(miniPlayer)
            .commit()
    } else {
        val newMiniPlayer = MiniPlayerFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(miniPlayerContainer.id, newMiniPlayer, "MiniPlayerFragment")
            .commit()
    }
}
