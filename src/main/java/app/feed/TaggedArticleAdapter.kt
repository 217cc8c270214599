/*
 * Feed adapter for the article list of one tag, built on BaseFeedAdapter. getItemViewType gives
 * teasers, the tag header card, ads and group headers their codes. onCreateViewHolder creates a
 * TagHeaderViewHolder for the tag card's code and sends every other code to the base class. Ads
 * are coded with FlagUtils.setFlag(position), so view types pass through FlagUtils.checkFlag
 * before being compared. The component analytics use the tag value as section title and are set
 * once in the constructor.
 */
package app.feed

import android.app.Activity
import android.view.ViewGroup
import app.analytics.NewsApi
import app.article.view.FlagUtils
import app.personalization.GroupHeaderItem
import app.home.TagCard
import dagger.Lazy
import events.EventService
import app.ui.cards.BaseViewHolder
import nl.fd.data.entity.ArticleCategory
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.card.ads.AdUnit
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.ui.viewholder.card.TagHeaderViewHolder

class TaggedArticleAdapter : BaseFeedAdapter {
    private val dataService: Lazy<NewsApi>
    private val eventService: EventService

    private var componentAnalytics: ComponentAnalytics

    /**
     * tagValue is used only to build the analytics title and is not stored separately.
     */
    constructor(activity: Activity?, dataService: Lazy<NewsApi>, eventService: EventService, tagValue: String) : super(activity, false) {
        this.dataService = dataService
        this.eventService = eventService
        componentAnalytics = ComponentAnalytics(
                ComponentType.Article,
                ComponentSubType.OtherArticle,
                SectionTitle.Title(tagValue)
        )
    }

    public override fun getComponentAnalytics(): ComponentAnalytics {
        return componentAnalytics
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val flagValue = FlagUtils.checkFlag(viewType)
        return if (flagValue == 13) {
            TagHeaderViewHolder.create(parent, dataService, eventService)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val cur = cards[position]

        // DUMMY_HORIZONTAL teasers get 1002 and other teasers 5, the same codes
        // AuthorArticleAdapter uses. The tag card gets 13, where that adapter gives its author
        // card 14.
        if (cur is Teaser) {
            return if (cur.category === ArticleCategory.DUMMY_HORIZONTAL) {
                1002
            } else {
                5
            }
        } else if (cur is TagCard) {
            return 13
        } else if (cur is AdUnit) {
            return FlagUtils.setFlag(position)
        } else if (cur is GroupHeaderItem) {
            return 17
        }

        return 1001
    }
}
