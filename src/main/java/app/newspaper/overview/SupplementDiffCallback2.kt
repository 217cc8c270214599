/*
 * Tells DiffUtil how to match supplements across list updates.
 */
package app.newspaper.overview

import androidx.recyclerview.widget.DiffUtil
import nl.fd.newspaperreader.model.Supplement

class SupplementDiffCallback2 : DiffUtil.ItemCallback<Supplement>() {

    override fun areContentsTheSame(oldItem: Supplement, newItem: Supplement): Boolean =
        oldItem.publication == newItem.publication
                && oldItem.thumbnailUrl == newItem.thumbnailUrl
                && oldItem.title == newItem.title

    /**
     * Identity rests on the thumbnail URL alone, so a changed URL counts as a removal plus an
     * insertion; neither check looks at the loading flag.
     */
    override fun areItemsTheSame(oldItem: Supplement, newItem: Supplement): Boolean =
        oldItem.thumbnailUrl == newItem.thumbnailUrl
}
