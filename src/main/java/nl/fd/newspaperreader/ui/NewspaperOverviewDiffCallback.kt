/*
 * Compares newspaper overviews for DiffUtil: the date identifies an item, and five fields decide
 * whether its row must be redrawn.
 */
package nl.fd.newspaperreader.ui

import androidx.recyclerview.widget.DiffUtil
import nl.fd.newspaperreader.model.NewspaperOverview

/**
 * Diff callback for list of newspaper overviews.
 */
internal class NewspaperOverviewDiffCallback : DiffUtil.ItemCallback<NewspaperOverview>() {

    override fun areContentsTheSame(
            oldItem: NewspaperOverview,
            newItem: NewspaperOverview
    ): Boolean {
        // Fields not listed here are not compared, so changes to them do not rebind the row.
        return oldItem.metadataUrl == newItem.metadataUrl
                && oldItem.thumbnailUrl == newItem.thumbnailUrl
                && oldItem.date == newItem.date
                && oldItem.isLoading == newItem.isLoading
                && oldItem.downloadStatus == newItem.downloadStatus
    }

    override fun areItemsTheSame(
            oldItem: NewspaperOverview,
            newItem: NewspaperOverview
    ): Boolean {

        // Two entries with the same date are treated as the same item.
        return oldItem.date == newItem.date
    }
}
