package app.player.model

import app.audio.Track

/**
 * What is playing: the episode's texts and image for the maxi player, and its track for the mini player.
 */
data class AudioState(val content: Content, val track: Track) {
    data class Content(val imageUrl: String, val title: String, val subtitle: String, val description: String)
}
