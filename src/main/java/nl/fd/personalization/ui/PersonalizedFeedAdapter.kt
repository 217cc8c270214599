/*
 * Extends BaseFeedAdapter with topic-specific rows. TopicHeader items become view type 16 and
 * GroupHeaderItem items type 17, each created here with its own holder, while all other types fall
 * back to the base adapter. Setting topicName builds the ComponentAnalytics that the base class
 * reads through getComponentAnalytics.
 */
package nl.fd.personalization.ui

import android.app.Activity
import android.view.ViewGroup
import app.analytics.NewsApi
import app.article.view.FlagUtils
import events.EventService
import app.feed.BaseFeedAdapter
import app.personalization.GroupHeaderItem
import app.personalization.TopicHeader
import app.ui.cards.BaseViewHolder
import nl.fd.data.entity.ArticleCategory
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.card.ads.AdUnit
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import kotlin.properties.Delegates
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable

/**
 * The adapter for the single topic page.
 */
class PersonalizedFeedAdapter(
    activity: Activity?,
    private val dataService: Lazy<NewsApi>,
    private val eventService: EventService,
    private val compositeDisposable: CompositeDisposable,
) : BaseFeedAdapter(activity, false) {
    /**
     * Null until topicName first changes or setComponentAnalytics is called.
     */
    private var componentAnalytics: ComponentAnalytics? = null

    /**
     * The observer runs after the value is stored, so topicName here is already the new name.
     * Setting the same name again does nothing, and a null name gives an empty section title.
     */
    var topicName: String? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            setComponentAnalytics(
                ComponentAnalytics(
                    componentType = ComponentType.Article,
                    componentSubType = ComponentSubType.OtherArticle,
                    sectionTitle = SectionTitle.Title(topicName ?: ""),
                ),
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<*> =
        when (FlagUtils.checkFlag(viewType)) {
            // topic header
            16 -> {
                // The topic header holder gets the data service, event service and shared
                // disposable bag from this adapter.
                TopicHeaderViewHolder.create(parent, dataService, eventService, compositeDisposable)
            }

            // unseen articles
            17 -> {
                UnseenArticlesViewHolder.create(parent)
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }

    override fun getComponentAnalytics(): ComponentAnalytics? = componentAnalytics

    fun setComponentAnalytics(analytics: ComponentAnalytics?) {
        componentAnalytics = analytics
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // Teaser is checked first: a DUMMY_HORIZONTAL teaser gets 1002 and any other teaser gets
        // 5. Anything not matched below gets 1001.
        return when {
            item is Teaser -> {
                if (item.category == ArticleCategory.DUMMY_HORIZONTAL) {
                    1002
                } else {
                    5
                }
            }

            item is TopicHeader -> {
                16
            }

            item is GroupHeaderItem -> {
                17
            }

            item is AdUnit -> {
                // An ad's view type comes from FlagUtils.setFlag applied to its position, so ads
                // at different positions can get different types.
                FlagUtils.setFlag(position)
            }

            else -> {
                1001
            }
        }
    }
}
