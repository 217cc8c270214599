/*
 * Feed adapter for an author's article list, built on BaseFeedAdapter. getItemViewType maps each
 * card to a view-type code. onCreateViewHolder builds an AuthorHeaderViewHolder for the author
 * card's code and hands every other code to the base class. Ad cards are coded with
 * FlagUtils.setFlag(position), so onCreateViewHolder runs the view type through
 * FlagUtils.checkFlag before comparing. Component analytics are built lazily from the section
 * title, so setSectionTitle must be called before the first getComponentAnalytics call for the
 * title to take effect.
 */
package app.feed

import android.app.Activity
import android.view.ViewGroup
import app.analytics.NewsApi
import app.article.view.FlagUtils
import app.personalization.GroupHeaderItem
import events.EventService
import app.home.AuthorCard
import dagger.Lazy
import app.ui.cards.BaseViewHolder
import nl.fd.data.entity.ArticleCategory
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.card.ads.AdUnit
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.ui.viewholder.card.AuthorHeaderViewHolder

class AuthorArticleAdapter : BaseFeedAdapter {

    /**
     * Stays null until the first getComponentAnalytics call, then holds the analytics for the
     * adapter's lifetime.
     */
    private var analyticsCache: ComponentAnalytics? = null
    private var sectionTitle: String? = null
    private val dataService: Lazy<NewsApi>
    private val eventService: EventService

    constructor(activity: Activity?, dataService: Lazy<NewsApi>, eventService: EventService) : super(activity, false) {
        this.dataService = dataService
        this.eventService = eventService
    }

    override fun getComponentAnalytics(): ComponentAnalytics {
        // The first call fixes the analytics, so a later setSectionTitle does not change the
        // cached value. A title that is still null at that point becomes an empty Title.
        if (analyticsCache == null)
            analyticsCache = ComponentAnalytics(ComponentType.Article, ComponentSubType.OtherArticle, SectionTitle.Title(sectionTitle ?: ""))

        return analyticsCache!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val flagValue = FlagUtils.checkFlag(viewType)
        return if (flagValue == 14) {
            AuthorHeaderViewHolder.create(parent, dataService, eventService)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    fun setSectionTitle(sectionTitle: String?) {
        this.sectionTitle = sectionTitle
    }

    override fun getItemViewType(position: Int): Int {
        val cur = cards[position]

        // A Teaser's code also depends on its category: DUMMY_HORIZONTAL teasers get 1002 and all
        // others get 5. Group headers get 17, and any card type not checked here falls through to
        // 1001.
        if (cur is Teaser) {
            return if (cur.category === ArticleCategory.DUMMY_HORIZONTAL) {
                1002
            } else {
                5
            }
        } else if (cur is AuthorCard) {
            return 14
        } else if (cur is AdUnit) {
            return FlagUtils.setFlag(position)
        } else if (cur is GroupHeaderItem) {
            return 17
        }

        return 1001
    }
}
