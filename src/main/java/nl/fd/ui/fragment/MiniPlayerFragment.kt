package nl.fd.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import app.common.loadImage
import app.playback.progressPercent
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.app.util.setTextWithAutoScroll
import app.ui.binding.PlayableCardBinding
import nl.fdmg.fd.R

/**
 * Bottom of screen fragment, displays current track and progress towards the end.
 * Also displays a play / pause button and opens the full player when tapped.
 */
class MiniPlayerFragment : Fragment(R.layout.fg_mini_player) {

    /**
     * View binding of the mini player layout.
     */
    private val binding by createAutoClearedValue { PlayableCardBinding.bind(requireView()) }
    private lateinit var viewModel: MiniPlayerViewModel

    /** Injected at [MiniPlayerFragment.onAttach]. */
    @Inject
    lateinit var viewModelFactory: MiniPlayerViewModelFactory

    /** Prepare fragment for injection. */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is already set by the time
        // setupViewModel reads it in onViewCreated.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    /** Set forward / reverse flow animation look and feel. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = AutoTransition()
        reenterTransition = AutoTransition()
    }

    /** Initialize view. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupClickListeners()
    }

    private fun showMaxiPlayer() {
        MaxiPlayerFragment.show(parentFragmentManager)
    }

    private fun setupViewModel() {
        // Scoped to this fragment, so the same view model and its playback streams survive
        // orientation changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[MiniPlayerViewModel::class.java]
        // Observers are bound to the view lifecycle, so they stop before the auto-cleared binding
        // is released.
        viewModel.track.observe(viewLifecycleOwner) { track ->
            binding.title.setTextWithAutoScroll(track.title)
            binding.subtitle.text = track.subtitle
            binding.image.loadImage(track.imageUrl)
        }
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.progressBar.setProgress(uiState.progressPercent().toInt(), true)
            binding.playButton.setState(uiState.playState)
        }
    }

    private fun setupClickListeners() {
        binding.playButtonContainer.setOnClickListener(::onTogglePlayClicked)
        // The close button skips to the next track instead of dismissing the player.
        binding.closeButtonContainer.setOnClickListener(::onSkipClicked)
        // Tapping anywhere outside the two button containers opens the full player.
        binding.root.setOnClickListener(::onOpenClicked)
    }

    private fun onTogglePlayClicked(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.togglePlayback()

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.skipToNext()

    private fun onOpenClicked(@Suppress("UNUSED_PARAMETER") view: View) = showMaxiPlayer()

    companion object {
        /** Ascertain a fresh instance with default values in all fields. */
        fun newInstance(): MiniPlayerFragment = MiniPlayerFragment()
    }
}
