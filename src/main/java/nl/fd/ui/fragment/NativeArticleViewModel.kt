/*
 * Connects an article screen to the player repository. It maps the repository's progress flow to
 * PlaybackState values, skips consecutive equal states, and exposes them as LiveData. playAudio
 * hands an article's audio to the repository's play-or-pause call, along with the page fields for
 * article analytics.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.media.toMediaItem
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.article.Audio
import app.playback.PlaybackState
import app.player.PlayerRepository
import tracking.PageCategory
import tracking.PageName

class NativeArticleViewModel(private val playerRepository: PlayerRepository): ViewModel() {
    /**
     * Each playback-state pair (current item, play state) is turned into a PlaybackState and
     * exposed as LiveData for the view.
     */
    val items = playerRepository.progress.map { state ->
        PlaybackState(state.currentItem, state.playState)
    }.distinctUntilChanged().asLiveData()


    /**
     * Starts playback of [audio]
     */
    fun playAudio(audio: Audio, pageTitle: String, sectionName: PageCategory.Section) {
        // A missing id or subtitle is passed as an empty string instead of failing. The page type
        // and subtype are always article and article detail.
        playerRepository.playOrPause(
            id = audio.id ?: "",
            title = audio.subTitle ?: "",
            mediaItem = audio.toMediaItem(),
            pageTitle = pageTitle,
            pageCategory = sectionName,
            pageType = PageType.ARTICLE,
            pageSubType = PageName.ArticleDetail
        )
    }
}
