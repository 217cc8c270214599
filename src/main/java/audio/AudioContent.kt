package audio

import kotlin.time.Duration

/**
 * An episode as the player holds it: texts, audio and image URLs, and length.
 */
data class AudioContent(
    val id: String,
    val title: String,
    val subtitle: String,
    val introHtml: String,
    val intro: String,
    val audioUrl: String,
    val imageUrl: String,
    val duration: Duration,
)
