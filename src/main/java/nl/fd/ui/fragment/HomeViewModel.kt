package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.media.toMediaItem
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import playback.PlaybackInfo
import app.player.PlayerRepository
import podcast.Episode
import tracking.PageCategory
import tracking.PageName

class HomeViewModel(
    private val playerRepository: PlayerRepository,
) : ViewModel() {

    /**
     * Keeps only the current item and playback status. It emits again only when that pair differs
     * from the previous value, so other playback state changes do not reach observers.
     */
    private val playerLiveData: LiveData<PlaybackInfo> = playerRepository.progress
        .map { state ->
            PlaybackInfo(state.currentItem, state.playbackStatus)
        }
        .distinctUntilChanged()
        .asLiveData()

    fun getPlayerLiveData(): LiveData<PlaybackInfo> = playerLiveData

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
