/*
 * Lets a list adapter diff newspaper pages: the PDF URL identifies a page, and a page with the
 * same PDF URL is redrawn when its thumbnail URL or links differ.
 */
package app.newspaper.overview

import androidx.recyclerview.widget.DiffUtil
import nl.fd.newspaperreader.model.NewspaperPage

class NewspaperPageDiffCallback : DiffUtil.ItemCallback<NewspaperPage>() {
    override fun areContentsTheSame(oldItem: NewspaperPage, newItem: NewspaperPage): Boolean {
        return oldItem.pdfUrl == newItem.pdfUrl &&
                oldItem.thumbnailUrl == newItem.thumbnailUrl &&
                oldItem.links == newItem.links
    }

    override fun areItemsTheSame(oldItem: NewspaperPage, newItem: NewspaperPage): Boolean {
        return oldItem.pdfUrl == newItem.pdfUrl
    }
}
