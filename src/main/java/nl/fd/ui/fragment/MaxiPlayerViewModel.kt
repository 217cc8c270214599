/*
 * Exposes the player repository's content and progress as LiveData and passes commands straight
 * through to it. Progress is combined with a slider position, so while the user drags, the state
 * shows the dragged point instead of real playback.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.player.PlayerRepository

class MaxiPlayerViewModel constructor(private val playerRepository: PlayerRepository) :
    ViewModel() {

    val contentLiveData = playerRepository.playbackState.map { audioState -> audioState.content }
        .asLiveData()
    /**
     * This plain flag is read inside the combine lambda, so a change only takes effect when
     * progress or sliderPosition next emits.
     */
    private var sliderTracking = false
    private val sliderPosition: MutableStateFlow<Float> = MutableStateFlow(0f)
    val playerState = playerRepository.progress
        .combine(sliderPosition) { playbackState, position ->
            // While the slider is being dragged, the state follows the slider position
            when (sliderTracking) {
                // For example, slider 25 on a 200 s episode gives a seekPosition of 50 s.
                true -> playbackState.copy(seekPosition = playbackState.length * (position / 100).toDouble())
                else -> playbackState
            }
        }
        .distinctUntilChanged()
        .asLiveData()

    fun skipForward() {
        playerRepository.skipForward()
    }

    fun skipBackward() {
        playerRepository.skipBackward()
    }

    fun seekTo(position: Float) {
        // Turns the 0 to 100 slider value into a fraction, so 25 seeks to 0.25 of the length.
        playerRepository.seekToFraction(position / 100)
    }

    fun setTracking(tracking: Boolean) {
        sliderTracking = tracking
    }

    fun setSliderPosition(position: Float) {
        sliderPosition.value = position
    }

    fun togglePlayPause() {
        playerRepository.pause()
    }

    fun cyclePlaybackSpeed() {
        playerRepository.cyclePlaybackSpeed()
    }
}
