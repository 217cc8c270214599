package app.personalization

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.transition.Fade

/**
 * Provides enter and exit transitions for all Fragments that inherit from this class.
 */
abstract class BaseTransitionFragment(layout: Int) : Fragment(layout) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same transition type is used for entering and leaving.
        exitTransition = Fade()
        enterTransition = Fade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so taps do not fall through to views underneath
        // during transitions.
        view.isClickable = true
    }
}
