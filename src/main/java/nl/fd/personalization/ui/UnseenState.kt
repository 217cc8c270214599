/*
 * Header state: an unseen count since a date, or a marker.
 */
package nl.fd.personalization.ui

import org.joda.time.DateTime

sealed class UnseenState {
    data class ArticlesCount(val count: Int, val sinceDate: DateTime): UnseenState()
    object LastSeenMarker: UnseenState()
}
