package transition

import androidx.transition.Fade

/** A fade in (fadingIn) or out that starts after startDelay milliseconds. */
class FadeTransition(startDelay: Long, fadingIn: Boolean) : Fade(if (fadingIn) IN else OUT) {
    init {
        setStartDelay(startDelay)
    }
}
