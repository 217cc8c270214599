/*
 * Tells DiffUtil how to match feed rows between two lists. FeedCardItem rows are the same row when
 * their ids match, and unchanged only when id, title, followed, alertType, isActive and
 * lastInGroup all match. Any two NoopInterestCallback entries count as one unchanged row, and
 * every other pairing, including mixed types, counts as different.
 */
package nl.fd.personalization.ui

import androidx.recyclerview.widget.DiffUtil
import interests.FeedCardItem
import interests.FeedItem
import interests.NoopInterestCallback

/**
 * A FeedCardItem is identified by id; a change to title, follow state, alert, kind or group end rebinds the
 * row in place.
 */
internal class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areContentsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem,
    ): Boolean =
        when {
            oldItem is FeedCardItem && newItem is FeedCardItem -> (
                oldItem.id == newItem.id &&
                    oldItem.title == newItem.title &&
                    oldItem.followed == newItem.followed &&
                    oldItem.alertType == newItem.alertType &&
                    oldItem.isActive == newItem.isActive &&
                    oldItem.lastInGroup == newItem.lastInGroup
            )

            oldItem is NoopInterestCallback && newItem is NoopInterestCallback -> true
            else -> false
        }

    override fun areItemsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem,
    ): Boolean =
        when {
            // Only the id decides identity, so a card with id 7 whose title changes is kept in
            // place and rebound rather than removed and reinserted.
            oldItem is FeedCardItem && newItem is FeedCardItem -> oldItem.id == newItem.id
            oldItem is NoopInterestCallback && newItem is NoopInterestCallback -> true
            else -> false
        }
}
