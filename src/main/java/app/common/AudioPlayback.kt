package app.common

import nl.fd.data.entity.article.Audio
import nl.fd.data.entity.article.Content
import nl.fd.player.domain.FdPlaybackState
import app.playback.PlaybackState

/**
 * Applies playback state to all audio items in a list of content.
 * Matches by audio id.
 */
fun List<Content>.applyAudioPlaybackState(playback: PlaybackState?): List<Content> = map {
    // Non-matching Audio items are forced to Paused. A null playback returns every item unchanged.
    if (it is Audio && playback != null) {
        it.copy(
            playbackState = if (it.id == playback.id) playback.state else FdPlaybackState.Paused
        )
    } else {
        it
    }
}
