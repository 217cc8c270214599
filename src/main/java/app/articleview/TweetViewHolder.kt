/*
 * Shows an embedded tweet, backed by an offline prompt, in one item view. bind hands the
 * connectivity to the data binding and lets the TextRenderer embed the tweet in the frame from its
 * URL. It then fills the offline text from ContentViewHolder's shared message, and taps on the
 * container go to the listener given at creation.
 */
package app.articleview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemTweetBinding
import nl.fd.data.entity.article.Tweet
import nl.fd.ui.misc.ConnectivitySituation
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.richtext.TextRenderer

/**
 * A [ContentViewHolder] used to bind tweet items.
 */
class TweetViewHolder private constructor(
    private val binding: ItemTweetBinding,
    private val connectivity: ConnectivitySituation,
    private val onOfflineInfoClick: View.OnClickListener,
    private val richTextAdapter: TextRenderer
) : ContentViewHolder<Tweet>(binding.root) {


    override fun bind(contentItem: Tweet, pageTheme: PageTheme) {
        binding.setConnectivity(connectivity)
        richTextAdapter.embedTweet(binding.frame, contentItem.url)
        // "tweet" is the text inserted into the offline message, which buildOfflineText styles in
        // the primary75 colour.
        binding.setText(buildOfflineText("tweet"))
        // The listener is set again on every bind, so a recycled holder always carries the
        // listener it was created with.
        binding.dataBindingComponent.container.setOnClickListener(onOfflineInfoClick)
    }

    companion object Factory {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            connectivitySituation: ConnectivitySituation,
            onOfflineInfoClickListener: View.OnClickListener,
            contextAwareSpansBindingAdapter: TextRenderer
        ): TweetViewHolder {
            val binding: ItemTweetBinding =
                ItemTweetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TweetViewHolder(
                binding,
                connectivitySituation,
                onOfflineInfoClickListener,
                contextAwareSpansBindingAdapter
            )
        }
    }
}
