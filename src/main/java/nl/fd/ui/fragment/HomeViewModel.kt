/*
 * Exposes the player's current item and play state to the home screen and starts or pauses
 * episodes tapped there, passing fixed homepage tracking values with each request.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.media.toMediaItem
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import app.playback.PlaybackState
import app.player.PlayerRepository
import podcast.Episode
import tracking.PageCategory
import tracking.PageName

class HomeViewModel(
    private val playerRepository: PlayerRepository,
) : ViewModel() {

    /**
     * Only the current item and play state are kept, and distinctUntilChanged drops emissions
     * where neither changed, so progress-only updates never reach observers.
     */
    private val playerLiveData: LiveData<PlaybackState> = playerRepository.progress
        .map { state ->
            PlaybackState(state.currentItem, state.playState)
        }
        .distinctUntilChanged()
        .asLiveData()

    fun getPlayerLiveData(): LiveData<PlaybackState> = playerLiveData

    /**
     * Passes the episode's id, title and media item to playOrPause, together with fixed homepage
     * page category, type and name.
     */
    fun playEpisodeFromHomepage(episode: Episode) {
        playerRepository.playOrPause(
            episode.id,
            episode.title,
            episode.toMediaItem(),
            "Homepage",
            PageCategory.Frontpage,
            PageType.HOMEPAGE,
            PageName.Frontpage,
        )
    }
}
