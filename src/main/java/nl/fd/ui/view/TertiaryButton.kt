/*
 * A FrameLayout button that reads its label from the TertiaryButton styleable in XML, draws a
 * bordered background with a selectable foreground, and shows the label in the inflated binding's
 * label view.
 */
package nl.fd.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.setSelectableForeground
import app.ui.binding.TertiaryButtonBinding
import nl.fdmg.fd.R


class TertiaryButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var label = ""
    private val binding = TertiaryButtonBinding.inflate(LayoutInflater.from(context), this)

    init {

        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TertiaryButton, 0, 0).apply {

            // first attribute of the TertiaryButton styleable holds the label
            label = getString(0) ?: ""
            // The TypedArray is recycled only once the label has been read, because reading from
            // it after recycle is not allowed.
            recycle()
        }

        setBackgroundResource(R.drawable.bordered_background_neutral10)
        setSelectableForeground()

        binding.label.setText(label)
    }

}
