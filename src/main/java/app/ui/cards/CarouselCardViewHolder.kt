/*
 * Shows a titled block whose inner list holds the block's ads. The Lifecycle passed to create is
 * stored and passed to each AdsAdapter that bind builds.
 */
package app.ui.cards

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.feed.AdsAdapter
import app.home.PartnersBlock
import app.ui.binding.SectionBlockBinding
import nl.fd.data.entity.WebLink

/**
 * Card view holder for carousels of card items
 */
class CarouselCardViewHolder private constructor(
    private val binding: SectionBlockBinding,
    private val lifecycle: Lifecycle,
) : BaseViewHolder<PartnersBlock>(binding.root) {

    companion object {
        fun create(parent: ViewGroup, lifecycle: Lifecycle): CarouselCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CarouselCardViewHolder(SectionBlockBinding.inflate(inflater, parent, false), lifecycle)
        }
    }

    private fun buildAdapter(activity: Activity, card: PartnersBlock): RecyclerView.Adapter<*> {
        // Builds a new adapter from the current card's ads each time it is called.
        return AdsAdapter(activity, card.ads, lifecycle)
    }

    override fun bind(activity: Activity, card: PartnersBlock, articleLinkList: List<WebLink>) {
        binding.setSectionTitle(card.title)
        // Replacing the adapter on every bind means a recycled holder never keeps the ads of the
        // card it showed before.
        binding.blockList.adapter = buildAdapter(activity, card)
    }
}
