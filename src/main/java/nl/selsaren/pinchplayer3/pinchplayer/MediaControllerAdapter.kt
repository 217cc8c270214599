package nl.selsaren.pinchplayer3.pinchplayer

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaBrowser
import app.playback.PlaybackControls
import app.playback.PlaybackHost

/**
 * Every control returns without effect while the holder has no browser.
 */
class MediaControllerAdapter(
    private val playerStatesWrite: PlaybackHost,
    private val mediaBrowserHolder: MediaBrowserHolder,
) : PlaybackControls {

    init {
        // Registering in init forwards browser changes from construction on.
        mediaBrowserHolder.addListener(::onMediaBrowserChanged)
    }

    override fun prepare(mediaId: String, playWhenReady: Boolean, startPositionMs: Long) {
        // A single id is played as a one-item list starting at index 0.
        playMediaItems(listOf(mediaId), 0, playWhenReady, startPositionMs)
    }

    override fun setPlaybackSpeed(speed: Float) {
        val mediaController = mediaBrowserHolder.getBrowser() ?: return
        mediaController.setPlaybackSpeed(speed)
    }

    override fun play() {
        val mediaController = mediaBrowserHolder.getBrowser() ?: return
        mediaController.play()
    }

    override fun pause() {
        val mediaController = mediaBrowserHolder.getBrowser() ?: return

        if (mediaController.isPlaying)
            mediaController.pause()
        else
            mediaController.play()
    }


    override fun stop() {
        val mediaController = mediaBrowserHolder.getBrowser() ?: return
        mediaController.stop()
    }

    override fun skipToNext() {
        val mediaController = mediaBrowserHolder.getBrowser() ?: return
        mediaController.seekToNext()
    }

    /** Seeks by the player's seek-forward increment. */
    override fun skipForward() {
        mediaBrowserHolder.getBrowser()?.seekForward()
    }

    /** Seeks by the player's seek-back increment. */
    override fun skipBackward() {
        mediaBrowserHolder.getBrowser()?.seekBack()
    }

    /**
     * Plays a list of MediaItems and starts at the selected index.
     *
     * @param mediaIds A list of mediaId for which to create MediaItems and play.
     * @param startIndex The index to start at in the [mediaIds].
     */
    fun playMediaItems(
        mediaIds: List<String>,
        startIndex: Int,
        playWhenReady: Boolean,
        startPositionMs: Long
    ) {
        // Without a browser, nothing is built or sent.
        val browser = mediaBrowserHolder.getBrowser() ?: return
        val mediaItems = mediaIds.map { buildMediaItem(it) }
        // The items and start position go to the browser before prepare() and playWhenReady run, in that order.
        browser.setMediaItems(mediaItems, startIndex, startPositionMs)
        browser.prepare()

        // If ready, begin playback
        browser.playWhenReady = playWhenReady
    }

    override fun seekTo(positionMs: Long) {
        val mediaController = mediaBrowserHolder.getBrowser() ?: return
        mediaController.seekTo(positionMs)
    }

    private fun buildMediaItem(id: String): MediaItem =
        MediaItem.Builder()
            .setMediaId(id)
            .build()


    private fun onMediaBrowserChanged(
        browser: MediaBrowser?,
    ) {
        // A null browser is reported as false.
        playerStatesWrite.setConnected(browser?.isConnected == true)
    }
}
