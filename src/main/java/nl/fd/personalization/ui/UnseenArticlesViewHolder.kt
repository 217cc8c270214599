/*
 * Group header row that shows an optional top gap and a title built from UnseenState: a count of
 * unseen articles since a date, a last-seen marker, or empty text. The count shown is capped at
 * "30+", while plural selection still uses the real count.
 */
package nl.fd.personalization.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.cards.BaseViewHolder
import app.support.DateFormatter
import nl.fd.data.entity.WebLink
import app.ui.binding.CardGroupHeaderBinding
import nl.fdmg.fd.R
import app.personalization.GroupHeaderItem

class UnseenArticlesViewHolder(
    private val binding: CardGroupHeaderBinding,
) : BaseViewHolder<GroupHeaderItem>(binding.root) {

    override fun bind(activity: Activity, item: GroupHeaderItem?, list: List<WebLink>?) {
        // A null item, or a null flag, hides the spacing.
        binding.topSpace.visibility = if (item?.includeTopSpacing == true) View.VISIBLE else View.GONE
        binding.title.text = formatUnseenText(item?.text)
    }

    private fun formatUnseenText(text: UnseenState?): String {
        val context = binding.root.context

        return when (text) {
            is UnseenState.ArticlesCount -> {
                val sinceDate = DateFormatter.format(text.sinceDate)
                when {
                    // Zero uses a separate string instead of a plural form.
                    text.count==0 -> context.getString(R.string.no_unseen_articles_since, sinceDate)
                    else -> {
                        val count = text.count.formatCount()
                        // The quantity is the real count but the text is capped: 45 selects the
                        // plural for 45 and shows "30+".
                        context.resources.getQuantityString(R.plurals.n_unseen_articles_since, text.count, count, sinceDate)
                    }
                }
            }
            UnseenState.LastSeenMarker -> context.getString(R.string.last_seen_marker_text)
            // A null item or text yields an empty title.
            null -> ""
        }
    }

    private fun Int.formatCount(): String {
        return when {
            // Values of 30 or more, including 30 itself, show as "30+".
            this >= 30 -> "30+"
            else -> this.toString()
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): UnseenArticlesViewHolder {
            val binding = CardGroupHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return UnseenArticlesViewHolder(binding)
        }
    }
}
