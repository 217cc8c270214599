/*
 * Feed adapter for the interests page. getItemViewType gives teasers, ads, the interests editor
 * card and simple cards their own codes. onCreateViewHolder builds the editor and
 * predefined-interests holders itself and passes other codes to BaseFeedAdapter. Those two holders
 * are kept in fields so that resetHolders and updateSubject can reach them later. Both calls leave
 * a holder alone if it has not been created yet. Component analytics are fixed to an article
 * component with the MyNews section title.
 */
package app.feed

import android.app.Activity
import android.content.ContentResolver
import android.view.ViewGroup
import app.analytics.NewsApi
import app.article.view.FlagUtils
import app.home.MyInterestsEditor
import app.home.SimpleCard
import app.interests.FollowItem
import dagger.Lazy
import app.ui.cards.BaseViewHolder
import nl.fd.data.entity.ArticleCategory
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.card.ads.AdUnit
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.ui.pagetheme.PageThemeFactory
import nl.fd.ui.viewholder.card.MyInterestsEditorViewHolder
import nl.fd.ui.viewholder.card.PredefinedInterestsViewHolder

internal class InterestsAdapter(activity: Activity?,
                                private var contentResolver: ContentResolver,
                                private var dataService: Lazy<NewsApi>,
                                private var pageThemeService: PageThemeFactory
) : BaseFeedAdapter(activity, false) {

    private var predefinedInterestsHolder: PredefinedInterestsViewHolder? = null
    private var myInterestsHolder: MyInterestsEditorViewHolder? = null

    private val componentAnalytics = ComponentAnalytics(
            ComponentType.Article,
            ComponentSubType.OtherArticle,
            SectionTitle.MyNews
    )

    override fun getComponentAnalytics(): ComponentAnalytics {
        return componentAnalytics
    }

    // The interest editor holders are created once and reused.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        when (FlagUtils.checkFlag(viewType)) {
            // Because the holder is cached, only the parent and theme from the first call are used
            // to build it. Later calls return that same instance whatever parent they pass.
            11 -> {
                var temp = myInterestsHolder
                if (temp == null) {
                    temp = MyInterestsEditorViewHolder.create(parent, contentResolver, dataService, pageThemeService.getDefaultTheme())
                    myInterestsHolder = temp
                }
                return temp
            }
            12 -> {
                var temp = predefinedInterestsHolder
                if (temp == null) {
                    temp = PredefinedInterestsViewHolder.create(parent, contentResolver, dataService, pageThemeService.getDefaultTheme())
                    predefinedInterestsHolder = temp
                }
                return temp
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Acts on the cached holders: the predefined-interests holder is marked as not loaded and the
     * editor holder loses its adapter. Before either holder exists, nothing happens.
     */
    fun resetHolders() {
        predefinedInterestsHolder?.setLoaded(false)
        myInterestsHolder?.adapter = null
    }

    fun updateSubject(subject: FollowItem?) {
        // The type is written onto the caller's own FollowItem before both holders receive it. A
        // null subject is still passed on to both holders.
        subject?.type = "SUBJECT"
        predefinedInterestsHolder?.refreshInterest(subject)
        myInterestsHolder?.updateInterest(subject)
    }

    override fun getItemViewType(position: Int): Int {
        val cur = cards[position]

        // DUMMY_HORIZONTAL teasers get 1002 and other teasers 10. Ads get
        // FlagUtils.setFlag(position), which is why onCreateViewHolder matches on
        // FlagUtils.checkFlag(viewType).
        if (cur is Teaser) {
            return if (cur.category === ArticleCategory.DUMMY_HORIZONTAL) {
                1002
            } else {
                10
            }
        } else if (cur is AdUnit) {
            return FlagUtils.setFlag(position)
        } else if (cur is MyInterestsEditor) {
            return 11
        } else if (cur is SimpleCard) {
            return 12
        }
        return 1001
    }
}
