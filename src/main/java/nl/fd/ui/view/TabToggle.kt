/*
 * Shows two labelled buttons for choosing between ToggleOption First and Second, with the labels
 * read from XML attributes. Taps and outside calls both go through setOptionSelected. That method
 * stores the choice in a delegated property and updates the buttons' selected flags. The delegate
 * calls onSelectionChanged only when the stored value actually changes.
 */
package nl.fd.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TabToggleBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import nl.fdmg.fd.R

class TabToggle(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = TabToggleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as First, and setting this initial value does not call onSelectionChanged.
     */
    private var selection by SelectionProperty(ToggleOption.First, this)

    /**
     * Null by default, so selection changes made before a listener is set go unreported.
     */
    var onSelectionChanged: ((ToggleOption) -> Unit)? = null
    private var firstLabel: String = ""
    private var secondLabel: String = ""

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TabToggle,
            0, 0
        ).apply {
            firstLabel = getString(R.styleable.TabToggle_firstLabel) ?: ""
            secondLabel = getString(R.styleable.TabToggle_secondLabel) ?: ""
            recycle()
        }
        // Runs after the attributes are recycled, using the label fields just filled from them.
        bindLabels()
    }

    private fun bindLabels() {
        binding.firstButton.text = firstLabel
        binding.secondButton.text = secondLabel

        binding.firstButton.setOnClickListener(::onFirstClicked)
        binding.secondButton.setOnClickListener(::onSecondClicked)
    }

    private fun onFirstClicked(view: View) {
        setOptionSelected(ToggleOption.First)
    }

    private fun onSecondClicked(view: View) {
        setOptionSelected(ToggleOption.Second)
    }

    fun setOptionSelected(toggleOption: ToggleOption) {
        // Assigning through the delegate triggers afterChange. For example, selecting First while
        // First is stored reapplies the selected flags but does not notify.
        selection = toggleOption

        binding.firstButton.isSelected = toggleOption == ToggleOption.First
        binding.secondButton.isSelected = toggleOption == ToggleOption.Second
    }

    /**
     * Call [onSelectionChanged] when the [TabToggle.selection] value changes
     */
    private class SelectionProperty(
        initialValue: ToggleOption,
        private val toggle: TabToggle
    ) : ObservableProperty<ToggleOption>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ToggleOption, newValue: ToggleOption) {
            // This equality check keeps repeated taps on the same button from notifying the
            // listener again.
            if (oldValue != newValue) {
                toggle.onSelectionChanged?.invoke(newValue)
            }
        }

    }
}
