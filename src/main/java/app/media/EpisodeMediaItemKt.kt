package app.media

import androidx.media3.common.MediaItem
import audio.AudioContent
import podcast.Episode

/**
 * A podcast episode as a media item, through the player's AudioContent (the podcast title is its subtitle).
 */
fun Episode.toMediaItem(): MediaItem =
    AudioContent(id, title, podcastTitle, introHtml.orEmpty(), intro, audioUrl, imageUrl, duration).toMediaItem()
