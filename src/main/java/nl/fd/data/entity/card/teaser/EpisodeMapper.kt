/*
 * Turns a Gson-parsed EpisodeResponse into the player's Episode model, copying each field straight
 * across except two. The HTML intro is filtered against a fixed tag list, and the float seconds
 * become a Duration.
 */
@file:JvmName("EpisodeMapper")

package nl.fd.data.entity.card.teaser

import app.common.stripHtml
import podcast.Episode
import kotlin.time.Duration.Companion.seconds

/**
 * Tags handed to stripHtml; the intro is filtered only when it is non-null, otherwise Episode gets
 * null.
 */
private val allowedTags = listOf("a", "p", "i", "ol", "ul", "li", "br", "strong")

/**
 * Duration truncates toward zero, so 90.9 seconds becomes 90 seconds.
 */
fun toEpisode(episodeResponse: EpisodeResponse): Episode {
    return Episode(
        id = episodeResponse.getId(),
        title = episodeResponse.getTitle(),
        intro = episodeResponse.getIntro(),
        introHtml = episodeResponse.getIntroHtml()?.stripHtml(allowedTags),
        podcastTitle = episodeResponse.getPodcastTitle(),
        audioUrl = episodeResponse.getAudioUrl(),
        imageUrl = episodeResponse.getImageUrl(),
        duration = episodeResponse.getDurationSeconds().toInt().seconds
    )
}
