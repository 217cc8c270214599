/*
 * Draws a round play button whose colours and padding come from XML attributes, and switches
 * between play, pause and a loading spinner as setState receives playback states. The init block
 * reads the PlayButtonView styleable once, applies the tints and padding, and recycles the
 * attributes. After that, only setState changes what is shown.
 */
package nl.fd.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ViewPlayButtonBinding
import nl.fd.player.domain.FdPlaybackState
import nl.fdmg.fd.R

class PlayButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewPlayButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Each attribute falls back to a colour resource: transparent for the background,
        // neutral10 for the icon and primary100 for the progress bar, with zero padding.
        context.obtainStyledAttributes(attrs, R.styleable.PlayButtonView, 0, 0).apply {
            // defaults
            val neutral100color = context.getColor(R.color.neutral10)
            val transparent = context.getColor(R.color.transparent)
            val primary100Color = context.getColor(R.color.primary100)

            val backgroundCircleColor = getColor(R.styleable.PlayButtonView_backgroundColor, transparent)
            val iconColor = getColor(R.styleable.PlayButtonView_iconColor, neutral100color)
            val progressColor = getColor(R.styleable.PlayButtonView_progressColor, primary100Color)
            val padding = getDimensionPixelSize(R.styleable.PlayButtonView_iconPadding, 0)

            // The same padding goes on the icon and on the progress bar, so both are inset equally
            // inside the circle.
            binding.icon.setPadding(padding, padding, padding, padding)
            binding.progressBar.setPadding(padding, padding, padding, padding)

            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(progressColor)
            binding.backgroundCircle.backgroundTintList = ColorStateList.valueOf(backgroundCircleColor)
            binding.icon.imageTintList = ColorStateList.valueOf(iconColor)

            // The TypedArray must not be read after recycle, so this comes after the last
            // attribute read.
            recycle()
        }
    }

    // show icon / progress
    private fun iconResourceFor(state: FdPlaybackState) = when (state) {
        // Only Playing shows pause, and every other state maps to play.
        FdPlaybackState.Playing -> R.drawable.ic_pause
        else -> R.drawable.ic_play
    }

    fun setState(state: FdPlaybackState) {
        // Buffering clears the icon and shows the spinner, while any other state shows an icon and
        // hides the spinner, so the two are never visible together.
        if (state == FdPlaybackState.Buffering) {
            binding.icon.setImageDrawable(null)
        } else {
            val resource = iconResourceFor(state)
            binding.icon.setImageResource(resource)
        }

        binding.progressBar.visibility = when (state) {
            FdPlaybackState.Buffering -> View.VISIBLE
            else -> View.GONE
        }
    }
}
