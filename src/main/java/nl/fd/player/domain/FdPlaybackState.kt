/*
 * Names the playback states that player code reports, Unknown included.
 */
package nl.fd.player.domain

enum class FdPlaybackState {
    Playing,
    Buffering,
    Paused,
    Unknown,
}
