package app.auth

import androidx.media3.common.k_2
import app.playback.PlaybackControls
import audio.AudioState
import audio.PlaybackState2
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import tf.a_2
import tracking.PageCategory
import tracking.PageName

/**
 * Adds article audio playback, with its state as observable values, on top of PlaybackControls.
 */
interface ArticleViewModel : PlaybackControls {
    val audioState: a_2<AudioState>
    val playbackState: a_2<PlaybackState2>

    /**
     * Besides the media, this takes the page category, type and name used for tracking.
     */
    fun play(articleId: String, title:String, media: k_2,
             source: String, category: PageCategory, typeId: PageType, name: PageName)

    fun stop2()

    fun setVolume2(volume:Float)
    val isMuted: a_2<Boolean>
}
