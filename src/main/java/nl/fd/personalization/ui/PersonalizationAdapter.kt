/*
 * Feed adapter for the personalisation screen that maps cards to view types and builds group
 * header rows itself, leaving other types to the base adapter.
 */
package nl.fd.personalization.ui

import android.app.Activity
import android.view.ViewGroup
import app.ui.cards.BaseViewHolder
import app.feed.BaseFeedAdapter
import app.article.view.FlagUtils
import app.home.Card
import nl.fd.data.entity.ArticleCategory
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.card.ads.AdUnit
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import app.personalization.GroupHeaderItem

class PersonalizationAdapter(activity: Activity) : BaseFeedAdapter(activity, false) {

    /**
     * Fixed analytics descriptor returned for every component of this adapter.
     */
    private val analytics = ComponentAnalytics(
        componentType = ComponentType.Article,
        componentSubType = ComponentSubType.OtherArticle,
        sectionTitle = SectionTitle.Personalisation,
    )

    override fun getComponentAnalytics() = analytics

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The view type is passed through FlagUtils.checkFlag before matching; only the result 17
        // is handled here, as a group header.
        return when (FlagUtils.checkFlag(viewType)) {
            // view type of the group header
            17 -> UnseenArticlesViewHolder.create(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must be a Card, or this cast throws.
        val item = items[position] as Card
        return when (item) {
            is Teaser -> {
                // Horizontal dummy teasers get 1002, and every other teaser gets 5.
                if (item.category == ArticleCategory.DUMMY_HORIZONTAL) 1002 else 5
            }
            is GroupHeaderItem -> 17
            is AdUnit -> FlagUtils.setFlag(position)
            else -> 1001
        }
    }
}
