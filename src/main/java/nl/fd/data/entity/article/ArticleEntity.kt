/*
 * Holds article data filled by Gson from JSON, where the keys id, template, content, authors and
 * favorite map onto differently named properties. Most setters are private, so only
 * reflection-based deserialization or the companion factories set those fields. fromWebLink and
 * fromTeaser build partial entities from a link or a teaser, copying only the fields each source
 * carries and leaving the rest null, false or 0. requiresWebView is derived on first read from
 * containedElements and then kept.
 */
package nl.fd.data.entity.article

import analytics.AdTargeting
import analytics.Event
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ArticleAccess
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.card.teaser.Update
import org.joda.time.DateTime

class ArticleEntity : ArticleInfo {
    /**
     * Stays 0 until deserialization or a factory sets it.
     */
    @Expose
    @SerializedName("id")
    override var articleId: Long = 0
        private set

    @Expose
    @SerializedName("template")
    override var articleTemplate: ArticleTemplate? = null
        private set

    @Expose
    @SerializedName("content")
    var contents: Array<Content>? = null

    @Expose
    override var label: String? = null
        private set

    @Expose
    override var title: String? = null
        private set

    @Expose
    @SerializedName("authors")
    override var authorList: List<Author>? = null
        private set

    @Expose
    override var intro: String? = null
        private set

    @Expose
    override var url: String? = null
        private set

    @Expose
    override var publicationDate: DateTime? = null
        private set

    @Expose
    override var themeHeader: ThemeHeader? = null
        private set

    @Expose
    var shareUrl: String? = null

    @Expose
    var redirectUrl: String? = null

    @Expose
    override var update: Update? = null
        private set

    @Expose
    var section: String? = null

    @Expose
    @SerializedName("favorite")
    var isFavorite = false
        private set

    @Expose
    var access: ArticleAccess? = null
        private set

    @Expose
    var tags: Array<String>? = null
        private set

    @Expose
    override var commentsEnabled: Boolean? = null
        private set

    @Expose
    var wordCount: Int? = null
        private set

    @Expose
    var adTargeting: AdTargeting? = null
        private set

    /**
     * Read only by requiresWebView; neither factory sets it, so entities they build pass null to
     * ContentType.requiresWebView.
     */
    @Expose
    private var containedElements: Set<String>? = null

    @Expose
    var event: Event? = null

    // Computed lazily from the contained elements and cached
    override var requiresWebView: Boolean? = null
        get() {
            // Null means not yet computed; after the first read the stored result is returned
            // without calling ContentType again.
            if (field == null) {
                field = ContentType.requiresWebView(containedElements)
            }
            return field
        }
        private set

    companion object {
        /**
         * Author list and publication date come from the optional meta header, so both stay null
         * when it is absent; template, contents, intro and URLs are not copied.
         */
        fun fromWebLink(webLink: WebLink): ArticleEntity {
            val entity = ArticleEntity()

            entity.articleId = webLink.articleId
            entity.title = webLink.title
            entity.authorList = webLink.articleMetaHeader?.authorList
            entity.publicationDate = webLink.articleMetaHeader?.publicationDate
            entity.section = webLink.section

            return entity
        }

        /**
         * Copies the teaser's display fields, URLs and event; section, tags, access, favorite,
         * word count and commentsEnabled keep their defaults.
         */
        fun fromTeaser(teaser: Teaser): ArticleEntity {
            val entity = ArticleEntity()

            entity.articleId = teaser.articleId
            entity.articleTemplate = teaser.articleTemplate
            entity.contents = teaser.contents
            entity.label = teaser.label
            entity.title = teaser.title
            entity.authorList = teaser.authorList
            entity.intro = teaser.intro
            entity.publicationDate = teaser.publicationDate
            entity.themeHeader = teaser.themeHeader
            entity.shareUrl = teaser.shareUrl
            entity.redirectUrl = teaser.redirectUrl
            entity.event = teaser.event

            return entity
        }
    }
}
