/*
 * Shows a button whose label comes from the buttonLabel XML attribute or from setButtonLabel, and
 * whose look follows the PrimaryButtonState passed to setState. The label shows only when Enabled
 * or Disabled, the progress bar only when Loading, and the finished icon scales in only when
 * Finished.
 */
package nl.fd.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.common.setSelectableForeground
import app.ui.binding.ViewPrimaryButtonBinding
import nl.fdmg.fd.R

class PrimaryButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewPrimaryButtonBinding.inflate(LayoutInflater.from(context), this)
    private var buttonLabel = ""

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PrimaryButton,
            0, 0
        ).apply {
            buttonLabel = getString(R.styleable.PrimaryButton_buttonLabel) ?: ""
            recycle()
        }

        // A white background is tinted by primary_button_bg_color, whose colour state list can
        // respond to the enabled and activated flags set in setState.
        setBackgroundColor(Color.WHITE)
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.primary_button_bg_color)
        setSelectableForeground()
        binding.label.text = buttonLabel
    }

    private fun animateFinished(finished: Boolean) {
        // Finished scales the icon to 1 over 700 ms with an overshoot. Any other state snaps it to
        // 0 at once, hiding it without animation.
        val duration = if (finished) 700L else 0L
        val targetScale = if (finished) 1.0f else 0f
        binding.finishedIcon.animate()
            .setInterpolator(OvershootInterpolator())
            .setDuration(duration)
            .scaleX(targetScale)
            .scaleY(targetScale)
    }

    fun setButtonLabel(text: String) {
        buttonLabel = text
        binding.label.text = text
    }

    fun setState(state: PrimaryButtonState) {
        // Only Enabled makes the root enabled, and Loading and Finished set it activated, so
        // Disabled is the one state with neither flag.
        binding.root.isEnabled = state == PrimaryButtonState.Enabled
        binding.root.isActivated = state == PrimaryButtonState.Loading || state == PrimaryButtonState.Finished
        binding.label.visibility = if (state == PrimaryButtonState.Enabled || state == PrimaryButtonState.Disabled) VISIBLE else GONE
        binding.progressBar.visibility = if (state == PrimaryButtonState.Loading) VISIBLE else GONE
        animateFinished(state == PrimaryButtonState.Finished)
    }

    companion object
}
