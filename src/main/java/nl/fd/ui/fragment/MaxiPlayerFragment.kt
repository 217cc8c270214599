/*
 * Shows a full-height bottom-sheet player that mirrors the state held by MaxiPlayerViewModel and
 * sends user actions back to it. onAttach injects the view model factory. onViewCreated then sizes
 * and locks the sheet, places a guideline from measured heights, creates the view model and
 * observes its two LiveData streams, and wires the buttons and the slider. Data flows from the
 * view model to the views through the observers, while clicks and slider drags flow back as view
 * model calls. The slider works on a 0 to 100 scale, which the view model turns into a fraction.
 */
package nl.fd.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.common.formatDuration
import app.common.loadImage
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.app.util.setHtmlTextWithLinks
import nl.fd.app.util.setTextWithAutoScroll
import app.ui.binding.MoreAboutSheetBinding
import nl.fdmg.fd.R
import kotlin.time.Duration.Companion.milliseconds
import playback.position
import playback.sliderValue

class MaxiPlayerFragment : BottomSheetDialogFragment(R.layout.fg_maxi_player) {

    /**
     * Set by the injection call in onAttach, and it must be assigned before setupViewModel reads
     * it in onViewCreated.
     */
    lateinit var viewModelFactory: MaxiPlayerViewModelFactory

    private lateinit var viewModel: MaxiPlayerViewModel

    /**
     * Bound to the fragment view, so it may only be read while that view exists, from
     * onViewCreated until the view is torn down.
     */
    private val binding by createAutoClearedValue { MoreAboutSheetBinding.bind(requireView()) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is in place for every later
        // lifecycle step.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a BottomSheetDialog gets the sizing and behaviour changes below; with any other
        // dialog, or none, they are skipped.
        dialog?.let { dialog ->
            if (dialog is BottomSheetDialog) {
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                val layoutParams = bottomSheet?.layoutParams
                // The sheet container is stretched to the full parent height, and on screens not
                // flagged small the behaviour's maxHeight and maxWidth then cap it.
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                if (!resources.getBoolean(R.bool.isSmall)) {
                    val maxHeight =
                        resources.getDimensionPixelSize(R.dimen.maxi_player_max_height)
                    val maxWidth =
                        resources.getDimensionPixelSize(R.dimen.maxi_player_max_width)
                    dialog.behavior.maxHeight = maxHeight
                    dialog.behavior.maxWidth = maxWidth
                }
                dialog.window?.attributes?.windowAnimations =
                    R.style.MaxiPlayerDialogAnimation
                dialog.behavior.state = 3
                dialog.behavior.skipCollapsed = true
                // Touches outside the sheet no longer dismiss it, which leaves the close button as
                // the explicit way to close it.
                dialog.setCanceledOnTouchOutside(false)
            }
        }

        binding.guidelineBottom()

        setupViewModel()
        bindClickListeners()
        setupSlider()
    }

    private fun MoreAboutSheetBinding.guidelineBottom() {
        fun adjustTopMargin() {
            val guideline = guidelineBottom
            // The guideline sits one top-bar height above the bottom of the root: a 2000 px root
            // with a 300 px top bar gives a 1700 px margin.
            val marginTop = root.height - topBar.height
            val params = guideline.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = marginTop
            guideline.layoutParams = params
        }

        // Heights are only valid after layout, so when the root has not been laid out yet or is
        // waiting for a new pass, the margin is computed on the next layout change instead.
        if (!root.isLaidOut || root.isLayoutRequested) {
            root.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the margin is adjusted once and
                        // not on every later layout.
                        view.removeOnLayoutChangeListener(this)
                        adjustTopMargin()
                    }
                })
        } else {
            adjustTopMargin()
        }
    }

    private fun setPositionText(position: Long) {
        binding.contentTop.timePlayed.text = formatDuration(position.milliseconds)
    }

    private fun setDurationText(duration: Long) {
        binding.contentTop.timeLeft.text = formatDuration(duration.milliseconds)
    }

    private fun bindClickListeners() {
        // Underlines the speed label so it reads as tappable.
        binding.contentTop.playbackSpeed.paintFlags =
            binding.contentTop.playbackSpeed.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.contentTop.playButton.setOnClickListener(::onPlayPauseClick)
        binding.contentTop.seekBack.setOnClickListener(::onSkipBackClick)
        binding.contentTop.seekForward.setOnClickListener(::onSkipForwardClick)
        binding.contentTop.playbackSpeed.setOnClickListener(::onSpeedClick)
        binding.moreAbout.setOnClickListener(::onScrollClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPlayPauseClick(view: View) {
        viewModel.togglePlayPause()
    }

    private fun onSkipBackClick(view: View) {
        viewModel.skipBackward()
    }

    private fun onSkipForwardClick(view: View) {
        viewModel.skipForward()
    }

    private fun onSpeedClick(view: View) {
        viewModel.cyclePlaybackSpeed()
    }

    private fun onScrollClick(view: View) {
        scrollContentToTop()
    }

    private fun scrollContentToTop() {
        // Scrolls until the top of contentBottom reaches the top of the scroll view, animated over
        // 1000 ms.
        binding.scrollView.smoothScrollTo(0, binding.contentBottom.root.y.toInt(), 1000)
    }

    private fun setupSlider() {
        binding.contentTop.slider.run {
            // The 0 to 100 range acts as a percentage; the view model divides by 100 both for
            // seeking and for the dragged position.
            valueFrom = 0F
            valueTo = 100F
            addOnChangeListener(::onSliderChanged)
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    viewModel.setTracking(true)
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    // Tracking is switched off before seeking, so the next progress emission shows
                    // the player's own position again.
                    viewModel.setTracking(false)
                    viewModel.seekTo(slider.value)
                }
            })
        }
    }

    private fun setupViewModel() {
        viewModel =
            ViewModelProvider(this@MaxiPlayerFragment, viewModelFactory)
                .get(MaxiPlayerViewModel::class.java)
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never touch binding without a view.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { content ->
            binding.contentTop.run {
                image.loadImage(
                    content.imageUrl
                )
                episodeTitle.setTextWithAutoScroll(content.title)
                podcastTitle.text = content.subtitle
            }

            binding.contentBottom.run {
                title.text = content.title
                description.setHtmlTextWithLinks(content.description)
                description.highlightColor = Color.TRANSPARENT
            }
        }
        viewModel.playerState.observe(viewLifecycleOwner) { playbackState ->
            binding.contentTop.run {
                playButton.setState(playbackState.playState)
                playbackSpeed.text = formatSpeed(playbackState.speed)
                // Setting the slider here does not count as user input, so onSliderChanged ignores
                // it and the value does not loop back into the view model.
                slider.value = playbackState.sliderValue()
                setDurationText(playbackState.length.inWholeMilliseconds)
                setPositionText(playbackState.position)
            }
        }
    }

    /**
     * The speed is inserted with Float.toString, so 1.5 becomes "1.5" and 1 becomes "1.0" inside
     * the string resource.
     */
    private fun formatSpeed(speed: Float) =
        getString(
            R.string.maxi_player_playback_speed,
            speed.toString()
        )

    fun onSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {
        // Only user drags update the view model's slider position; programmatic updates from the
        // observer are dropped.
        if (fromUser)
            viewModel.setSliderPosition(value)
    }

    companion object {
        fun create(): MaxiPlayerFragment {
            return MaxiPlayerFragment()
        }

        fun show(fragmentManager: FragmentManager) {
            // Creates a fresh instance each time and adds it under the tag "MaxiPlayerFragment".
            create().show(fragmentManager, "MaxiPlayerFragment")
        }
    }
}
