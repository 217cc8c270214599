/*
 * Transport operations on a player: preparing a media id at a start position, changing speed, play
 * and pause, skipping and seeking.
 */
package app.playback

interface PlaybackControls {
    fun prepare(mediaId: String, playWhenReady: Boolean, position: Long)
    fun setPlaybackSpeed(value: Float)
    fun play()
    fun pause()
    fun stop()
    fun skipToNext()
    fun skipForward()
    fun skipBackward()
    fun seekTo(value: Long)
}
