package podcast

import kotlin.time.Duration

/**
 * A podcast episode as the front page shows and plays it (mapped from EpisodeResponse by toEpisode).
 */
data class Episode(
    val id: String,
    val title: String,
    val intro: String,
    val introHtml: String?,
    val podcastTitle: String,
    val audioUrl: String,
    val imageUrl: String,
    val duration: Duration,
)
