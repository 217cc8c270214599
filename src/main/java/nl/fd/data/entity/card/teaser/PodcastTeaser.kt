/*
 * Pairs an Episode with its playback state for display. The type field is stored but has no
 * getter.
 */
package nl.fd.data.entity.card.teaser

import podcast.Episode
import nl.fd.player.domain.FdPlaybackState

data class PodcastTeaser(
    private val type: String,
    private val episode: Episode,
    private val playbackState: FdPlaybackState
) {

    fun getEpisode(): Episode {
        return episode
    }

    fun getPlaybackState(): FdPlaybackState {
        return playbackState
    }
}
