/*
 * Extends PlaybackControls with audio playback of an article. play takes the media item together
 * with page tracking labels. Audio state, progress and mute status are exposed as Flows for
 * observers.
 */
package app.auth

import androidx.media3.common.MediaItem
import app.playback.PlaybackControls
import app.player.model.AudioState
import app.player.model.PlaybackProgress
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import kotlinx.coroutines.flow.Flow
import tracking.PageCategory
import tracking.PageName

interface ArticleViewModel : PlaybackControls {
    val audioState: Flow<AudioState>
    val playbackState: Flow<PlaybackProgress>

    fun play(articleId: String, title:String, media: MediaItem,
             source: String, category: PageCategory, typeId: PageType, name: PageName)

    fun stop2()

    fun setVolume2(volume:Float)
    val isMuted: Flow<Boolean>
}
