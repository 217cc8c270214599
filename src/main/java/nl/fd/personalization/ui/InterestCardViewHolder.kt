/*
 * Binds one interest card row: it fills the title, shows or hides an unseen-article label based on
 * the card's count, keeps the checkbox hidden, and loads the square image either at once or after
 * the next layout pass.
 */
package nl.fd.personalization.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImageWithRatio
import app.ui.binding.ListItemInterestOverviewBinding
import nl.fd.data.entity.card.teaser.SoftCropRatio
import nl.fdmg.fd.R

internal class InterestCardViewHolder(
    private val binding: ListItemInterestOverviewBinding,
) : RecyclerView.ViewHolder(
    binding.root,
) {
    companion object {
        fun create(parent: ViewGroup): InterestCardViewHolder {
            val binding = ListItemInterestOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InterestCardViewHolder(binding)
        }
    }

    fun bind(item: InterestOverviewCard.InterestCard) {
        binding.topicTitle.text = item.title
        binding.topicUnseenCount.text = getUnseenLabel(item.unseenCount)
        binding.topicUnseenCount.isVisible = hasUnseen(item.unseenCount)
        binding.checkbox.isVisible = false
        // The image loads immediately only when the root has been laid out and no new layout is
        // pending; otherwise loading waits for the next layout change.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            binding.topicImage.loadImageWithRatio(item.image, SoftCropRatio.SQUARE)
        } else {
            binding.root.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first so the deferred load fires once, not
                        // on every later layout change.
                        v.removeOnLayoutChangeListener(this)
                        binding.topicImage.loadImageWithRatio(item.image, SoftCropRatio.SQUARE)
                    }
                },
            )
        }
    }

    /**
     * A count of 30 or more uses the fixed 30 text, 1 to 29 formats the number (5 gives the text
     * with 5), and 0 or below gives an empty label, which hasUnseen also hides.
     */
    private fun getUnseenLabel(count: Int): String =
        when {
            count >= 30 -> binding.root.context.getString(R.string.new_topic_articles_30)
            count >= 1 -> binding.root.context.getString(R.string.new_topic_articles, count)
            else -> ""
        }

    private fun hasUnseen(count: Int) = count >= 1
}
