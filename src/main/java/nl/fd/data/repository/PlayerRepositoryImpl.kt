/*
 * Adapts PinchPlayer to the app's PlayerRepository and PlaybackControls. Most control calls pass
 * straight to the player's controls. Its state flows are all derived from the player's single
 * playback-state flow, and one-off reads take that flow's current value at call time. playOrPause
 * also fills the media cache before starting an item and records an analytics event when playback
 * starts.
 */
package nl.fd.data.repository

import androidx.media3.common.MediaItem
import app.analytics.events.PodcastStartEvent
import app.playback.PlaybackControls
import app.player.PlayerRepository
import app.player.di.MediaCache
import app.player.di.SpeedSteps
import app.player.di.currentMediaId
import app.player.di.toAudioState
import app.player.di.toPlaybackState
import app.player.model.AudioState
import app.player.model.PlaybackProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlin.math.roundToLong
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer
import tracking.PageCategory
import tracking.PageName

class PlayerRepositoryImpl(
    private val pinchPlayer: PinchPlayer,
    private val mediaCache: MediaCache,
    private val analyticsService: AnalyticsService,
) : PlayerRepository, PlaybackControls {

    /**
     * The same controls object that some methods reach directly through pinchPlayer.controls.
     */
    private val playback: PlaybackControls = pinchPlayer.controls

    /**
     * Re-reads the latest state on every access rather than keeping a snapshot.
     */
    private val playerState
        get() = pinchPlayer.stateProvider.playbackState.value

    override fun prepare(
        mediaId: String,
        playWhenReady: Boolean,
        position: Long,
    ) {
        playback.prepare(mediaId, playWhenReady, position)
    }

    /**
     * Emits only when the answer flips, because of distinctUntilChanged.
     */
    override val hasQueue: Flow<Boolean> = pinchPlayer.stateProvider.playbackState
        .map { state ->
            state.activeMediaInfo.mediaItemInfo.mediaIds.isNotEmpty()
        }
        .distinctUntilChanged()

    // Nothing is emitted while no media item is loaded
    override val playbackState: Flow<AudioState> = pinchPlayer.stateProvider.playbackState
        .filterNot { it.activeMediaInfo.mediaItemInfo.currentItem == MediaItem.EMPTY }
        .map(::toAudioState)
        .distinctUntilChanged()

    /**
     * Unlike playbackState, this flow also emits while no item is loaded.
     */
    override val progress: Flow<PlaybackProgress> = pinchPlayer.stateProvider.playbackState
        .map(::toPlaybackState)
        .distinctUntilChanged()

    override fun seekToFraction(fraction: Float) {
        val durationMs = playerState.activeMediaInfo.positionInfo.duration.inWholeMilliseconds
        // Example: a 300000 ms duration with fraction 0.25 gives position 75000 ms.
        val position = (durationMs * fraction).roundToLong()
        pinchPlayer.controls.seekTo(position)
    }

    override fun setPlaybackSpeed(speed: Float) {
        playback.setPlaybackSpeed(speed)
    }

    override fun play() {
        playback.play()
    }

    /**
     * Sets the playback speed to the step after the current one.
     */
    override fun cyclePlaybackSpeed() {
        // SpeedSteps picks the step that follows the current speed from the player settings.
        val nextSpeed = SpeedSteps.nextSpeed(playerState.playerSettingsInfo.playbackSpeed)
        pinchPlayer.controls.setPlaybackSpeed(nextSpeed)
    }

    override fun playOrPause(
        id: String,
        title: String,
        mediaItem: MediaItem,
        pageTitle: String,
        pageCategory: PageCategory,
        pageType: PageType,
        pageSubType: PageName,
    ) {
        // A call for the item that is already current pauses it. Any other id starts that item
        // from position zero, and the analytics event is sent only in that case.
        if (playerState.currentMediaId == id) {
            pinchPlayer.controls.pause()
        } else {
            // prepare receives only the media id, not the item, so the item goes into the cache
            // first.
            mediaCache.add(mediaItem)
            pinchPlayer.controls.prepare(mediaItem.mediaId, true, 0L)

            trackPageView(
                episodeId = id,
                podcastTitle = title,
                pageTitle = pageTitle,
                pageCategory = pageCategory,
                pageType = pageType,
                pageSubType = pageSubType,
            )
        }
    }

    override fun pause() {
        playback.pause()
    }

    override fun stop() {
        playback.stop()
    }

    override fun skipToNext() {
        playback.skipToNext()
    }

    override fun skipForward() {
        playback.skipForward()
    }

    override fun skipBackward() {
        playback.skipBackward()
    }

    override fun seekTo(positionMs: Long) {
        playback.seekTo(positionMs)
    }

    private fun trackPageView(
        episodeId: String,
        podcastTitle: String,
        pageTitle: String,
        pageCategory: PageCategory,
        pageType: PageType,
        pageSubType: PageName,
    ) {
        // The start of playback is reported as a page view carrying the caller's page labels.
        val event = PodcastStartEvent(
            episodeId = episodeId,
            podcastTitle = podcastTitle,
            pageTitle = pageTitle,
            pageCategory = pageCategory,
            pageType = pageType,
            pageSubType = pageSubType,
        )
        analyticsService.trackPageView(event)
    }
}
