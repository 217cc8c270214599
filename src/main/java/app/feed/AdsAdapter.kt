/*
 * RecyclerView adapter over a fixed list of AdUnit items. Every row is created as a grouped
 * AdViewHolder tied to the given Lifecycle. It is bound to the ad at its position, with the
 * activity and a null third argument.
 */
package app.feed

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.AdViewHolder
import nl.fd.data.entity.card.ads.AdUnit

internal class AdsAdapter(
        private val activity: Activity,
        private val adsList: List<AdUnit>,
        private val lifecycle: Lifecycle
) : RecyclerView.Adapter<AdViewHolder>() {

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.bind(activity, adsList[position], null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        return AdViewHolder.createGrouped(parent, lifecycle)
    }

    override fun getItemCount(): Int {
        return adsList.size
    }
}
