/*
 * Builds the GA4 article-view analytics event, which carries article, access, component and page
 * dimensions as one flat parameter list. The data class takes every value in its constructor and
 * computes name, category, action, label and params once, when the object is created. Two
 * companion factories map either a WebLink teaser or a loaded ArticleEntity onto that constructor.
 * They fill missing text with empty strings and a missing publication date with the current time.
 * Both fix the article type as Article and the page as an article detail page, so only the source
 * of each field differs.
 */
package app.analytics.events

import analytics2.AccessProperty
import analytics2.ArticleProperty
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ArticleAccess
import nl.fd.data.entity.analytics.ga4.base.EventAction
import nl.fd.data.entity.analytics.ga4.base.EventCategory
import nl.fd.data.entity.analytics.ga4.base.EventName
import nl.fd.data.entity.analytics.ga4.properties.article.ArticleType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.article.ArticleEntity
import nl.fd.data.entity.home.ComponentAnalytics
import org.joda.time.DateTime
import ga4.GA4Event
import tracking.ComponentProperty
import tracking.PageCategory
import tracking.PageDimension
import tracking.PageName
import tracking.PropertyKey

data class GA4ArticleViewEvent(
    private val articleId: Long,
    private val articleTitle: String,
    private val articleCategory: String,
    private val articleType: ArticleType,
    private val authors: List<String>,
    private val articleLabels: List<String>,
    private val publicationDate: DateTime,
    private val accessDecision: String,
    private val accessReason: String,
    private val component: ComponentType?,
    private val componentSubType: ComponentSubType?,
    private val sectionTitle: SectionTitle?,
    private val articleIndex: Int?,
    private val pageNotification: PageNotification,
    private val pageTitle: String,
    private val pageCategory: PageCategory,
    private val pageType: PageType,
    private val pageSubType: PageName,
) : GA4Event {

    override val name = EventName.ArticleView
    override val category = EventCategory.UserInteractions
    override val action = EventAction.ArticleView
    /**
     * The label is the article id as decimal text, so id 12345 gives "12345".
     */
    override val label = "$articleId"
    /**
     * Params list the article fields first, then access, component and page dimensions.
     * PublicationDate and PublicationTime both receive the same DateTime. The nullable component,
     * subtype, section title and index go in unchanged. The page title dimension is read from
     * articleTitle, and both factories set that to the same value as pageTitle.
     */
    override val params = listOf(
        ArticleProperty.Id(articleId),
        ArticleProperty.Name(articleTitle),
        ArticleProperty.Category(articleCategory),
        ArticleProperty.Type(articleType),
        ArticleProperty.AuthorName(authors),
        ArticleProperty.Label(articleLabels),
        ArticleProperty.PublicationDate(publicationDate),
        ArticleProperty.PublicationTime(publicationDate),
        AccessProperty.Decision(accessDecision),
        AccessProperty.Reason(accessReason),
        ComponentProperty.Component(component),
        ComponentProperty.SubType(componentSubType),
        PropertyKey.Title(sectionTitle),
        PropertyKey.ArticleIndex(articleIndex),
        PageDimension.Title(articleTitle),
        PageDimension.Category(pageCategory),
        PageDimension.Type(pageType),
        PageDimension.SubType(pageSubType),
        PageDimension.Notification(pageNotification),
    )

    companion object {

        // Authors come from the meta header: a null header or author list gives an empty list, and
        // authors with a null fullName are dropped. Labels are always a list holding one empty
        // string. The index is the link's teaserIndex. A null access gives empty decision and
        // reason.
        fun fromWebLink(webLink: WebLink, analytics: ComponentAnalytics?, access: ArticleAccess?, pageNotification: PageNotification): GA4ArticleViewEvent {
            return  GA4ArticleViewEvent(
                articleId = webLink.articleId,
                articleTitle = webLink.title ?: "",
                articleCategory = webLink.section ?: "",
                articleType = ArticleType.Article,
                authors = webLink.articleMetaHeader?.authorList.orEmpty().mapNotNull { it.fullName },
                articleLabels = listOf(""),
                publicationDate = webLink.articleMetaHeader?.publicationDate ?: DateTime.now(),
                accessDecision = access?.decision ?: "",
                accessReason = access?.reason ?: "",
                component = analytics?.componentType,
                componentSubType = analytics?.componentSubType,
                sectionTitle = analytics?.sectionTitle,
                articleIndex = webLink.teaserIndex,
                pageTitle = webLink.title ?: "",
                pageCategory = PageCategory.Section(webLink.section ?: ""),
                pageType = PageType.ARTICLE,
                pageSubType = PageName.ArticleDetail,
                pageNotification = pageNotification
            )
        }

        // Unlike fromWebLink, labels come from the article's tags converted to a list, or an empty
        // list when tags are null. Access is read from the article itself, and the caller supplies
        // the index.
        fun fromArticle(article: ArticleEntity, analytics: ComponentAnalytics?, pageNotification: PageNotification, articleIndex: Int?): GA4ArticleViewEvent {
            return GA4ArticleViewEvent(
                articleId = article.articleId,
                articleTitle = article.title ?: "",
                articleCategory = article.section ?: "",
                articleType = ArticleType.Article,
                authors = article.authorList.orEmpty().mapNotNull { it.fullName },
                articleLabels = article.tags?.asList() ?: emptyList(),
                publicationDate = article.publicationDate ?: DateTime.now(),
                accessDecision = article.access?.decision ?: "",
                accessReason = article.access?.reason ?: "",
                component = analytics?.componentType,
                componentSubType = analytics?.componentSubType,
                sectionTitle = analytics?.sectionTitle,
                articleIndex = articleIndex,
                pageTitle = article.title ?: "",
                pageCategory = PageCategory.Section(article.section ?: ""),
                pageType = PageType.ARTICLE,
                pageSubType = PageName.ArticleDetail,
                pageNotification = pageNotification
            )
        }

    }

}
