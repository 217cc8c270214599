package app.player

import androidx.media3.common.MediaItem
import app.playback.PlaybackControls
import app.player.model.AudioState
import app.player.model.PlaybackProgress
import kotlinx.coroutines.flow.Flow
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import tracking.PageCategory
import tracking.PageName

/**
 * Audio playback for the app's screens, with its state as flows, on top of PlaybackControls.
 * pause() toggles between pause and play.
 */
interface PlayerRepository : PlaybackControls {
    /** True while the player holds something to play; the mini player shows then. */
    val hasQueue: Flow<Boolean>
    val playbackState: Flow<AudioState>
    val progress: Flow<PlaybackProgress>

    fun seekToFraction(fraction: Float)

    /** Moves the playback speed to the next step of the cycle. */
    fun cyclePlaybackSpeed()

    /**
     * Plays the item, or toggles it when it is the current one. The page values are for tracking.
     */
    fun playOrPause(id: String, title: String, mediaItem: MediaItem, pageTitle: String,
                    pageCategory: PageCategory, pageType: PageType, pageSubType: PageName)
}
