package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.audio.Track
import app.player.model.PlaybackProgress
import app.player.PlayerRepository
import kotlinx.coroutines.flow.map

/**
 * Data carrying property holder for mini player.
 * Retains state and survives (smaller) events like screen orientation changes.
 */
class MiniPlayerViewModel(private val playerRepository: PlayerRepository) : ViewModel() {

    /**
     * Both streams are assigned once in init and then only read by the fragment.
     */
    val track: LiveData<Track>
    val uiState: LiveData<PlaybackProgress>

    init {
        // Only the track is taken from the audio state, so the fragment receives it apart from
        // progress updates.
        track = playerRepository.playbackState.map { it.track }.asLiveData()
        uiState = playerRepository.progress.asLiveData()
    }

    fun togglePlayback() {
        playerRepository.pause()
    }

    fun skipToNext() {
        playerRepository.skipToNext()
    }
}
