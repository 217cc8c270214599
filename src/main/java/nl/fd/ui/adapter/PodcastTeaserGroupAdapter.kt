/*
 * Shows a fixed list of podcast teasers in a RecyclerView, one holder per teaser, and passes
 * episode taps to an optional listener.
 */
package nl.fd.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.EpisodeClickListener
import app.ui.cards.PodcastTeaserViewHolder
import nl.fd.data.entity.card.teaser.PodcastTeaser

class PodcastTeaserGroupAdapter(
    private val teasers: List<PodcastTeaser>,
    private val listener: EpisodeClickListener?
) : RecyclerView.Adapter<PodcastTeaserViewHolder>() {

    override fun getItemCount(): Int = teasers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastTeaserViewHolder {
        // The callback is set once when the holder is created, not on each bind; with a null
        // listener, taps are ignored.
        return PodcastTeaserViewHolder.create(parent) {
            listener?.onEpisodeSelected(it)
        }
    }

    override fun onBindViewHolder(holder: PodcastTeaserViewHolder, position: Int) {
        val teaser = teasers[position]
        holder.bind(teaser)
    }

    override fun onViewRecycled(holder: PodcastTeaserViewHolder) {
        super.onViewRecycled(holder)
        // Each recycled holder has its image cleared before it is reused for another teaser.
        holder.clearImage()
    }
}
