/*
 * Extension helpers that reshape a feed card list. One inserts an unseen-articles header and a
 * last-seen marker, one marks podcast teasers with the current playback state, and one appends
 * further pages without duplicates.
 */
package app.common

import app.feed.EndlessScrollListener
import app.home.Card
import app.home.SectionBlockPodcast
import app.personalization.GroupHeaderItem
import app.playback.PlaybackState
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.personalization.ui.UnseenState
import nl.fd.player.domain.FdPlaybackState
import org.joda.time.DateTime

/**
 * Inserts "new articles count" header and "last seen" marker into the card list.
 */
fun List<Card>.insertDateMarker(time: DateTime?): List<Card> {
    // A null time returns the same list with no headers.
    if (time == null) return this
    // Finds the first Teaser published at or before the given time. Cards without a date never
    // match.
    var index = indexOfFirst {
        it is Teaser && (it.publicationDate?.isBefore(time) == true || it.publicationDate?.isEqual(time) == true)
    }
    // Index 0 means no newer cards sit above the match, so no marker is added.
    val marker = index > 0
    return toMutableList().apply {
        if (marker) add(
            index,
            GroupHeaderItem(UnseenState.LastSeenMarker, false)
        )
        // With no older teaser, every card counts as new. The marker was not inserted in this
        // case, so size is still the original count.
        if (index == -1) {
            index = size
        }
        // Example: [new, new, old] gives index 2 and produces [count(2), new, new, marker, old].
        add(0, GroupHeaderItem(UnseenState.ArticlesCount(index, time), false))
    }
}

/**
 * Only the episode whose id matches gets the live state; every other podcast teaser is shown
 * Paused. A null playback leaves the list untouched.
 */
fun List<Card>.applyPlaybackState(playback: PlaybackState?) = map {
    if (it is SectionBlockPodcast && playback != null) {
        it.copy(teasers = it.teasers.map { teaser ->
            teaser.copy(playbackState = if (teaser.getEpisode().id == playback.id) playback.state else FdPlaybackState.Paused)
        })
    } else {
        it
    }
}

fun List<Card>.appendDeduplicated(tail: List<Card>): List<Card> {
    // Cards in tail that EndlessScrollListener.removeExisting finds already present are dropped
    // before concatenation.
    val dedupedTail = EndlessScrollListener.removeExisting(this, tail)
    return this + dedupedTail
}
