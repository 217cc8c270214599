/*
 * Adapter that shows followed interests as compact FollowViewHolder rows, each bound with the page
 * theme, data service and event service. updateTags replaces the whole list, copying each
 * Interest's id, name, slug and type into a FollowItem. removeInterest drops one matching row.
 * Both report their changes through RecyclerView's range and item notifications rather than a full
 * refresh.
 */
package app.feed

import android.view.ViewGroup
import app.analytics.NewsApi
import events.EventService
import follow.FollowViewHolder
import app.interests.FollowItem
import app.interests.Interest
import dagger.Lazy
import nl.fd.ui.pagetheme.PageTheme

class FollowedTagsAdapter(
        private val pageTheme: PageTheme,
        private val dataService: Lazy<NewsApi>,
        private val eventService: EventService,
) : SubscribingAdapter<FollowViewHolder>(true) {

    val interests = ArrayList<FollowItem>()

    override fun getItemCount(): Int {
        return interests.size
    }

    fun updateTags(articleTags: List<Interest>) {
        val curCount = interests.size
        interests.clear()
        // curCount is read before clearing, so the removal notice covers every old row. Only after
        // that are the new rows reported as inserted from position 0. An empty articleTags list
        // leaves the adapter empty with zero rows inserted.
        notifyItemRangeRemoved(0, curCount)

        for (tag in articleTags) {
            interests.add(
                    FollowItem(
                            id = tag.id,
                            name = tag.name,
                            slug = tag.slug,
                            type = tag.type
                    )
            )
        }
        notifyItemRangeInserted(0, interests.size)
    }

    override fun onBindViewHolder(holder: FollowViewHolder, position: Int) {
        holder.bind(interests[position], pageTheme, dataService, eventService)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowViewHolder {
        return FollowViewHolder.createCompact(parent)
    }

    fun removeInterest(removedInterest: FollowItem) {
        // Ids are compared ignoring case, and only the first match is removed. If no item matches,
        // neither the list nor the view changes.
        val removedIndex = interests.withIndex().firstOrNull {
            it.value.id.equals(removedInterest.id, ignoreCase = true)
        }?.index

        if (removedIndex != null) {
            interests.removeAt(removedIndex)
            notifyItemRemoved(removedIndex)
        }
    }
}
