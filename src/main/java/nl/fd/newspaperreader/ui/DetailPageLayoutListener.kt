/*
 * Highlights page thumbnails in the page strip whenever the strip's visibility changes between
 * layout passes. On showing, it selects the holder at the current detail position and, in
 * landscape for two-page spreads, its paired page, then records that position. On hiding, it
 * clears the recorded holder and the partner of the recorded position. The strip's tag must
 * already hold an Int, since it is cast to compare with the current visibility, so a pass with
 * unchanged visibility does nothing.
 */
package nl.fd.newspaperreader.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import app.ui.binding.NewspaperDetailsBinding
import nl.fd.newspaperreader.ui.NewspaperPageStripAdapter.PageStripViewHolder

class DetailPageLayoutListener(
    private val binding: NewspaperDetailsBinding,
    private val resources: Resources,
    private val currentDetailPosition: () -> Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Position selected the last time the strip became visible; it stays null until then, and
     * while null, hiding clears nothing.
     */
    private var selectedPosition: Int? = null

    private fun getCurrentDetailHolder(): PageStripViewHolder? {
        return binding.pageStripRecycler.findViewHolderForAdapterPosition(
            currentDetailPosition(),
        ) as? PageStripViewHolder
    }

    private fun getSelectedHolder(): PageStripViewHolder? {
        return if (selectedPosition == null) {
            null
        } else binding.pageStripRecycler.findViewHolderForAdapterPosition(selectedPosition!!) as? PageStripViewHolder
    }

    /**
     * A left page pairs with the next position and any other page with the previous one: a left
     * page at 4 pairs with 5, a right page at 5 with 4. If no holder is bound at position, -1 is
     * used; null comes back for a null position or an unbound partner.
     */
    private fun findAdjacentHolder(position: Int?): PageStripViewHolder? {
        if (position == null) {
            return null
        }
        val currentHolder =
            binding.pageStripRecycler.findViewHolderForAdapterPosition(position) as? PageStripViewHolder
        val adjacentPageLocator = if (currentHolder?.page?.leftPage == true) 1 else -1
        return binding.pageStripRecycler.findViewHolderForAdapterPosition(
            position + adjacentPageLocator,
        ) as? PageStripViewHolder
    }

    /**
     * A null holder counts as not single-page, so the partner is still looked up; the partner is
     * taken from currentDetailPosition, not from the holder.
     */
    private fun showAdjacentPage(holder: PageStripViewHolder?) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val singlePageDisplay = holder?.page?.singlePageDisplay == true

            if (!singlePageDisplay) {
                findAdjacentHolder(currentDetailPosition())?.setSelected()
            }
        }
    }

    /**
     * Uses selectedPosition rather than the current detail position, so it clears the same pair
     * that was selected on show.
     */
    private fun hideAdjacentPage(holder: PageStripViewHolder?) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val singlePageDisplay = holder?.page?.singlePageDisplay == true

            if (!singlePageDisplay) {
                findAdjacentHolder(selectedPosition)?.clearSelection()
            }
        }
    }

    override fun onGlobalLayout() {
        val visibility = binding.pageStrip.visibility
        // The tag holds the last handled visibility of the page strip.
        if (binding.pageStrip.tag as Int != visibility) {
            binding.pageStrip.tag = visibility

            if (visibility == View.VISIBLE) {
                val holder = getCurrentDetailHolder()
                holder?.setSelected()
                showAdjacentPage(holder)
                selectedPosition = currentDetailPosition()
            } else {
                val holder = getSelectedHolder()
                holder?.clearSelection()
                hideAdjacentPage(holder)
            }
        }
    }
}
