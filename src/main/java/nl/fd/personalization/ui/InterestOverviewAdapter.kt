/*
 * Shows the interest overview list. Each InterestOverviewCard is mapped to a view type, and a view
 * holder is created for that type. Interest cards get a click handler that opens a topic, author
 * or tag page through PageNavigator, while the placeholder row opens the topic select page. When a
 * new list is submitted, ListAdapter matches rows with the nested InterestDiffCallback.
 */
package nl.fd.personalization.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.fd.ui.PageUrlParser
import nl.fd.ui.PageNavigator
import logging.LoggerFactory
import logging.Logger

/**
 * The activity is kept so the companion's open helpers can hand it to PageNavigator.openParsedUrl.
 */
internal class InterestOverviewAdapter(
    private val activity: Activity,
) : ListAdapter<InterestOverviewCard, RecyclerView.ViewHolder>(InterestDiffCallback()) {
    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(this::class.java)

        /**
         * The open helpers are static and receive the adapter to reach its activity; each one
         * builds a PageInfo from a single page type and its identifier.
         */
        private fun openTopicPage(
            adapter: InterestOverviewAdapter,
            topicId: String,
            view: View,
        ) {
            PageNavigator.openParsedUrl(adapter.activity,
                PageUrlParser.PageInfo(
                    PageUrlParser.PageType.TOPIC,
                    topicId,
                ),
            )
        }

        private fun openAuthorPage(
            adapter: InterestOverviewAdapter,
            item: InterestOverviewCard.InterestCard,
            view: View,
        ) {
            PageNavigator.openParsedUrl(adapter.activity,
                PageUrlParser.PageInfo(
                    PageUrlParser.PageType.AUTHOR,
                    item.authorDirectory,
                ),
            )
        }

        private fun openTagPage(
            adapter: InterestOverviewAdapter,
            item: InterestOverviewCard.InterestCard,
            view: View,
        ) {
            PageNavigator.openParsedUrl(adapter.activity,
                PageUrlParser.PageInfo(
                    PageUrlParser.PageType.TAG,
                    item.rubricTagDirectory,
                ),
            )
        }

        private fun openTopicSelectPage(
            adapter: InterestOverviewAdapter,
            view: View,
        ) {
            PageNavigator.openParsedUrl(adapter.activity,
                PageUrlParser.PageInfo(
                    PageUrlParser.PageType.TOPIC_SELECT,
                    "",
                ),
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is InterestCardViewHolder -> {
                // The cast holds because getItemViewType returns 1 only for InterestCard, and only
                // type 1 creates an InterestCardViewHolder.
                val item = getItem(position) as InterestOverviewCard.InterestCard
                holder.bind(item)
                // Click targets are chosen in the order topicId, then authorDirectory, then
                // rubricTagDirectory, so a card with topicId 12 and an author directory opens
                // topic 12.
                val topicIdAsString = item.topicId?.toString()
                if (topicIdAsString != null) {
                    holder.itemView.setOnClickListener {
                        openTopicPage(this@InterestOverviewAdapter, topicIdAsString, it)
                    }
                } else if (item.authorDirectory != null) {
                    holder.itemView.setOnClickListener {
                        openAuthorPage(this@InterestOverviewAdapter, item, it)
                    }
                } else if (item.rubricTagDirectory != null) {
                    holder.itemView.setOnClickListener {
                        openTagPage(this@InterestOverviewAdapter, item, it)
                    }
                } else {
                    // Clearing the listener matters because holders are recycled; without it a
                    // card with no target would keep the previous row's click action.
                    holder.itemView.setOnClickListener(null)
                }
            }

            is TopicSelectViewHolder -> {
                // This row has no data to bind; only its click action is set. TopicGroupViewHolder
                // rows match no branch and are left as created.
                holder.itemView.setOnClickListener {
                    openTopicSelectPage(this@InterestOverviewAdapter, it)
                }
            }
        }
    }

    /**
     * Any view type other than 0, 1 or 2 throws, so a new card subtype needs both a type in
     * getItemViewType and a branch here.
     */
    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> TopicGroupViewHolder.create(parent)
            1 -> InterestCardViewHolder.create(parent)
            2 -> TopicSelectViewHolder.create(parent)
            else -> throw IllegalStateException("Unknown ViewType used!")
        }

    // View types: 0 = topic group, 1 = interest card, 2 = topic select
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is InterestOverviewCard.InterestCard -> 1
            is InterestOverviewCard.SpacerItem -> 0
            is InterestOverviewCard.PlaceholderItem -> 2
        }

    /**
     * Tells ListAdapter whether an old and a new entry are the same row and whether that row needs
     * rebinding. SpacerItem and PlaceholderItem are singletons, so any two of the same kind match
     * on both checks.
     */
    private class InterestDiffCallback : DiffUtil.ItemCallback<InterestOverviewCard>() {
        override fun areContentsTheSame(
            oldItem: InterestOverviewCard,
            newItem: InterestOverviewCard,
        ): Boolean =
            when {
                oldItem is InterestOverviewCard.InterestCard &&
                    newItem is InterestOverviewCard.InterestCard -> {
                    // Content equality adds title, image and unseenCount to the identity fields,
                    // so a count going from 3 to 4 rebinds the existing row.
                    oldItem.topicId == newItem.topicId &&
                        oldItem.authorDirectory == newItem.authorDirectory &&
                        oldItem.rubricTagDirectory == newItem.rubricTagDirectory &&
                        oldItem.title == newItem.title &&
                        oldItem.image == newItem.image &&
                        oldItem.unseenCount == newItem.unseenCount
                }

                oldItem is InterestOverviewCard.PlaceholderItem &&
                    newItem is InterestOverviewCard.PlaceholderItem -> {
                    true
                }

                oldItem is InterestOverviewCard.SpacerItem &&
                    newItem is InterestOverviewCard.SpacerItem -> {
                    true
                }

                else -> {
                    false
                }
            }

        override fun areItemsTheSame(
            oldItem: InterestOverviewCard,
            newItem: InterestOverviewCard,
        ): Boolean =
            when {
                oldItem is InterestOverviewCard.InterestCard &&
                    newItem is InterestOverviewCard.InterestCard -> {
                    // Identity is the triple of topicId, authorDirectory and rubricTagDirectory.
                    // Two draft cards, where all three are null, count as the same row even with
                    // different titles, so swapping one draft for another rebinds the row instead
                    // of moving rows.
                    oldItem.topicId == newItem.topicId &&
                        oldItem.authorDirectory == newItem.authorDirectory &&
                        oldItem.rubricTagDirectory == newItem.rubricTagDirectory
                }

                oldItem is InterestOverviewCard.PlaceholderItem &&
                    newItem is InterestOverviewCard.PlaceholderItem -> {
                    true
                }

                oldItem is InterestOverviewCard.SpacerItem &&
                    newItem is InterestOverviewCard.SpacerItem -> {
                    true
                }

                else -> {
                    false
                }
            }
    }
}
