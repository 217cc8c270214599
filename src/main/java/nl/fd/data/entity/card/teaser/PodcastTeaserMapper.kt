/*
 * Converts raw podcast card responses into PodcastTeaser display models.
 */
@file:JvmName("PodcastTeaserMapper")

package nl.fd.data.entity.card.teaser

import app.home.Card
import nl.fd.player.domain.FdPlaybackState

/**
 * Non-podcast cards are dropped and order is kept; an empty or all-other list gives an empty
 * result.
 */
fun toPodcastTeasers(cards: List<Card>): List<PodcastTeaser> {
    return cards.filterIsInstance<PodcastTeaserResponse>().map {
        toPodcastTeaser(it)
    }
}

/**
 * Playback state always starts as Unknown here.
 */
fun toPodcastTeaser(podcastTeaserResponse: PodcastTeaserResponse): PodcastTeaser {
    return PodcastTeaser(
        type = podcastTeaserResponse.getType(),
        episode = toEpisode(podcastTeaserResponse.getEpisode()),
        playbackState = FdPlaybackState.Unknown
    )
}
