/*
 * Binds a newsletter teaser card and handles taps on its author view. setValues stores the teaser
 * on the data binding and attaches the click listener. onRowClicked then either subscribes through
 * NewsApi or opens the account newsletters page.
 */
package nl.fd.ui.viewholder.card

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NewsApi
import com.bumptech.glide.Glide
import app.ui.binding.CardTeaserNewsletterBinding
import logging.LoggerFactory
import nl.fd.data.entity.card.teaser.NewsletterTeaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.ui.PageNavigator
import nl.fd.ui.activity.BaseActivity
import dagger.Lazy

class NewsletterTeaserViewHolder(private val parent: ViewGroup, private val binding: CardTeaserNewsletterBinding, private val homeComponentAnalytics: ComponentAnalytics?, private val dataService: Lazy<NewsApi>) : RecyclerView.ViewHolder(binding.root) {
    fun loadImage() {
        // Cancels any Glide request on the image view and leaves it empty.
        Glide.with(binding.image).clear(binding.image)
    }

    fun setValues(activity: Activity, teaser: NewsletterTeaser) {
        // Logs both the new teaser's name and the previously bound one's, showing when a recycled
        // card changes content.
        logger.debug("Setting values for teaser '{}' on old card of '{}'", teaser.getName(), binding.teaser?.getName())

        binding.teaser = teaser

        binding.author.setOnClickListener { view ->
            this.onRowClicked(activity, teaser, view)
        }

        // Applies the new teaser to the views now rather than on the next frame, so a recycled row
        // does not briefly show the old teaser.
        binding.executePendingBindings()
    }

    private fun onRowClicked(activity: Activity, teaser: NewsletterTeaser, view: View) {
        // Subscribes only for an authenticated BaseActivity and an enabled teaser; every other
        // case opens the account newsletters page. On success the author view is hidden and the
        // button shown, while a failure is only logged.
        if (activity is BaseActivity && activity.isAuthenticated && teaser.isEnabled()) {
            val subscribe = this.dataService.get().newsletterSubscribe(teaser.getOptInId())

            subscribe.subscribe({
                binding.author.visibility = View.GONE
                binding.button.visibility = View.VISIBLE
            }, {
                logger.error("Could not toggle my news email alert")
            })
        } else {
            PageNavigator.openUrl(activity, "/mijn-account/nieuwsbrieven")
        }
    }

    companion object Factory {
        private val logger = LoggerFactory.getLogger(NewsletterTeaserViewHolder.Factory::class.java)

        fun create(parent: ViewGroup, homeComponentAnalytics: ComponentAnalytics?, dataService: Lazy<NewsApi>): NewsletterTeaserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CardTeaserNewsletterBinding.inflate(inflater, parent, false)

            val viewHolder = NewsletterTeaserViewHolder(parent, binding, homeComponentAnalytics, dataService)

            return viewHolder
        }
    }
}
