package app.playback

import app.player.queue.MediaQueue
import app.player.state.ActiveMediaInfo

/**
 * Commands that change source, queue and output; source and queue accept null.
 */
internal interface PlaybackCommands {
    fun setSource(source: ActiveMediaInfo?)
    fun setShuffle(value: Boolean)
    fun clear()
    fun setMuted(value: Boolean)
    fun setVolume(value: Float)
    fun setQueue(queue: MediaQueue?)
}
