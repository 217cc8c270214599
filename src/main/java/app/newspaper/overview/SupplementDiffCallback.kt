/*
 * Diffs supplements for the adapter: the thumbnail URL identifies an item, and an item with the
 * same thumbnail is redrawn when its publication or title differs.
 */
package app.newspaper.overview

import androidx.recyclerview.widget.DiffUtil
import nl.fd.newspaperreader.model.Supplement

internal class SupplementDiffCallback : DiffUtil.ItemCallback<Supplement>() {
    override fun areContentsTheSame(oldItem: Supplement, newItem: Supplement): Boolean {
        return oldItem.publication == newItem.publication &&
                oldItem.thumbnailUrl == newItem.thumbnailUrl &&
                oldItem.title == newItem.title
    }

    override fun areItemsTheSame(oldItem: Supplement, newItem: Supplement): Boolean {
        return oldItem.thumbnailUrl == newItem.thumbnailUrl
    }
}
