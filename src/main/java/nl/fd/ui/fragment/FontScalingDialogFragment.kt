/*
 * Shows a dialog where the reader picks an article text size on an eight-step slider, or follows
 * the system font scale through a checkbox. Slider positions 0 to 7 map to fixed factors through
 * the FontScale table. Each change goes to FontScaling and the injected FontScaleSettings, and
 * then an AdapterResetEvent is posted. initialScale holds the slider position last loaded from
 * FontScaling, and onDestroy compares it with the final slider position to decide whether to post
 * a FontScaleChangedEvent. Injection in onAttach has to happen before onCreateView, because the
 * listeners read the settings and the event service.
 */
package nl.fd.ui.fragment

import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.slider.Slider
import app.ui.binding.FontScaleDialogBinding
import events.AdapterResetEvent
import events.EventService
import events.FontScaleChangedEvent
import dagger.Lazy
import java.util.Arrays
import java.util.Optional
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.data.entity.article.FontScaling
import nl.fdmg.fd.R
import support.FontScaleSettings

class FontScalingDialogFragment : DialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialogFragment = FontScalingDialogFragment()
            // The tag is the name this dialog is registered under in the fragment manager.
            dialogFragment.show(fragmentManager, "fontScaleDialog")
        }
    }

    @Inject
    @JvmField
    var contentResolver: ContentResolver? = null

    @Inject
    @JvmField
    var settingsRef: Lazy<FontScaleSettings>? = null

    private lateinit var binding: FontScaleDialogBinding

    private var eventLogger: EventService? = null

    private var initialScale: Float? = null

    override fun onAttach(context: Context) {
        // Injection runs first because the EventService below is built from the injected
        // contentResolver.
        FdApplication.get(context).appComponent.inject(this)
        eventLogger = EventService(contentResolver)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FontScaleDialogBinding.inflate(inflater, container, false)
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // The comparison is against the saved factor, not the one in FontScaling, so a
                // drag that ends on the step already stored changes nothing.
                val initial = settingsRef?.get()?.savedScale
                val newValue = factorForSliderValue(slider.value)
                // Moving the slider leaves auto mode; if the box was checked, this fires
                // onCheckedChanged(false), which also stores the slider's factor.
                binding.checkBox.isChecked = false
                if (initial != newValue) {
                    settingsRef?.get()?.setScale(factorForSliderValue(binding.slider.value))
                    FontScaling.setFontScale(newValue)
                    eventLogger?.post(AdapterResetEvent())
                }
            }
        })
        binding.container.setOnClickListener(createDismissClickListener())
        binding.checkBox.setOnCheckedChangeListener(createCheckedChangeListener())
        // The slider is set before the check state, and the checked listener is already attached,
        // so if the box turns on here onCheckedChanged(true) runs and moves the slider to the
        // system scale.
        updateSliderFromSetting()
        updateCheckedState()
        return binding.root
    }

    override fun onDestroy() {
        // Both values are positions: going from 1.0 to 1.3 gives 2f against 4f, which posts the
        // event.
        if (initialScale != binding.slider.value) {
            eventLogger?.post(FontScaleChangedEvent())
        }
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun createDismissClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View -> onDismissClicked(v) }
    }

    private fun onDismissClicked(v: View) {
        dismiss()
    }

    private fun createCheckedChangeListener(): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
            onCheckedChanged(
                v,
                isChecked
            )
        }
    }

    private fun onCheckedChanged(view: View, isChecked: Boolean) {
        if (isChecked) {
            // The current configuration is copied so that only fontScale is altered; a missing
            // system setting falls back to 1.0.
            val configuration = Configuration(resources.configuration)
            try {
                val fontScale =
                    Settings.System.getFloat(contentResolver, "font_scale")
                configuration.fontScale = fontScale
            } catch (e: Settings.SettingNotFoundException) {
                configuration.fontScale = 1.0f
            }
            FontScaling.setFontScale(configuration.fontScale)
            // A system scale that is not in the table, such as 1.15, puts the slider at position
            // 2.
            updateSliderFromSetting()
            persistFontScale()
        } else {
            // Leaving auto mode stores the factor the slider currently shows.
            settingsRef?.get()?.setScale(getFactorForPosition(binding.slider.value))
        }
    }

    private fun updateCheckedState() {
        binding.checkBox.isChecked = settingsRef?.get()?.isAutoScale == true
    }

    private fun updateSliderFromSetting() {
        // This also resets the baseline that onDestroy compares against.
        initialScale = getPositionForFactor(FontScaling.getFontScale())
        binding.slider.value = initialScale as Float
    }

    private fun persistFontScale() {
        // The settings are written through the content resolver before the adapter reset is
        // posted.
        settingsRef?.get()?.save(contentResolver)
        eventLogger?.post(AdapterResetEvent())
    }

    private fun factorForSliderValue(sliderValue: Float): Float {
        return getFactorForPosition(sliderValue)
    }

    /**
     * The factor is matched exactly against the table, so 1.3f gives 4f; any other factor gives
     * 2f, the 1.0 step.
     */
    private fun getPositionForFactor(factor: Float): Float {
        return FontScale.ofFactor(factor)
            .map { obj: FontScale -> obj.position }
            .orElse(2f)
    }

    /**
     * This is the reverse lookup: 5f gives 1.5f, and a position outside the table, including a
     * fractional slider value, gives 1f.
     */
    private fun getFactorForPosition(position: Float): Float {
        return FontScale.ofPosition(position)
            .map { obj: FontScale -> obj.getFactor() }
            .orElse(1f)
    }

    /**
     * Factors are not evenly spaced (steps of 0.1 up to 1.1, then 0.2, 0.2, 0.2, 0.3), while
     * positions run from 0 to 7 in steps of 1.
     */
    private enum class FontScale(private val factor: Float, val position: Float) {
        SCALE_0_8(0.8f, 0f),
        SCALE_0_9(0.9f, 1f),
        SCALE_1_0(1.0f, 2f),
        SCALE_1_1(1.1f, 3f),
        SCALE_1_3(1.3f, 4f),
        SCALE_1_5(1.5f, 5f),
        SCALE_1_7(1.7f, 6f),
        SCALE_2_0(2.0f, 7f);

        fun getFactor(): Float {
            return factor
        }

        companion object {
            /**
             * Returns the first entry with an equal factor, or empty when none matches.
             */
            fun ofFactor(factor: Float): Optional<FontScale> {
                return Arrays.stream(values())
                    .filter { f: FontScale -> f.getFactor() == factor }
                    .findFirst()
            }

            fun ofPosition(position: Float): Optional<FontScale> {
                return Arrays.stream(values())
                    .filter { f: FontScale -> f.position == position }.findFirst()
            }
        }
    }
}
