/*
 * Enumerates the playback states, from Idle through Ended, plus Unknown.
 */
package nl.selsaren.pinchplayer3.model

enum class PlaybackState {
    Idle,
    Buffering,
    Playing,
    Paused,
    Ended,
    Unknown,
}
