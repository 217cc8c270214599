package app.playback

import events.ErrorEvent
import app.player.state.ActiveMediaInfo

/**
 * Commands that change source, queue and output; errors are reported as events.
 */
interface PlaybackCommands {
    fun setSource(source: ActiveMediaInfo)
    fun setShuffle(value: Boolean)
    fun clear()
    fun setConnected(value: Boolean)
    fun setPlaybackSpeed(value: Float)
    fun setErrorEvent(event: ErrorEvent)
}
