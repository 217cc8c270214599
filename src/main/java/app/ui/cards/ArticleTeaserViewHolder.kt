/*
 * Builds a view holder for Teaser items from the empty teaser card layout. Its bind method does
 * nothing, so every teaser shows the same unchanged layout.
 */
package app.ui.cards

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardTeaserEmptyBinding
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.card.teaser.Teaser

class ArticleTeaserViewHolder private constructor(
    binding: CardTeaserEmptyBinding,
) : BaseViewHolder<Teaser>(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): ArticleTeaserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves the inflated root unattached, so the parent adds it later.
            return ArticleTeaserViewHolder(CardTeaserEmptyBinding.inflate(inflater, parent, false))
        }
    }

    override fun bind(activity: Activity, teaser: Teaser, articleLinkList: List<WebLink>) {
    }
}
