/*
 * Shows a shimmer placeholder layout for Teaser items. bind is empty, so the placeholder looks the
 * same whatever teaser it gets.
 */
package app.ui.cards

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ShimmerCardBinding
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.card.teaser.Teaser

class VideoTeaserViewHolder private constructor(
    binding: ShimmerCardBinding,
) : BaseViewHolder<Teaser>(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): VideoTeaserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Only the root view is kept, through the base class; the binding is not stored.
            return VideoTeaserViewHolder(ShimmerCardBinding.inflate(inflater, parent, false))
        }
    }

    override fun bind(activity: Activity, teaser: Teaser, articleLinkList: List<WebLink>) {
    }
}
