/*
 * RecyclerView adapter over a fixed list of newsletter teasers. Each holder is created with the
 * home component analytics, which may be null, and with the data service. It is then given the
 * activity and the teaser at its position. When a holder is recycled, its loadImage method is
 * called.
 */
package app.feed

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NewsApi
import dagger.Lazy
import nl.fd.data.entity.card.teaser.NewsletterTeaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.ui.viewholder.card.NewsletterTeaserViewHolder

internal class NewsletterTeaserAdapter(
        private val activity: Activity,
        private val teaserList: List<NewsletterTeaser>,
        private val homeComponentAnalytics: ComponentAnalytics?,
        private val dataService: Lazy<NewsApi>
) : RecyclerView.Adapter<NewsletterTeaserViewHolder>() {

    override fun onBindViewHolder(holder: NewsletterTeaserViewHolder, position: Int) {
        holder.setValues(activity, teaserList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsletterTeaserViewHolder {
        return NewsletterTeaserViewHolder.create(parent, homeComponentAnalytics, dataService)
    }

    override fun onViewRecycled(holder: NewsletterTeaserViewHolder) {
        holder.loadImage()
    }

    override fun getItemCount(): Int {
        return teaserList.size
    }
}
