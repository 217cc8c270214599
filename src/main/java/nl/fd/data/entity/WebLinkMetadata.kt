/*
 * Carries a web link's id, bookmark state, comment setting, share title and share URL, and passes
 * them between Android components as a Parcelable. Instances come from the constructor, from the
 * builder, or from an article entity through fromArticle. writeToParcel and createFromParcel must
 * handle the fields in the same order: id, bookmark, commentsEnabled, shareTitle, shareUrl. Each
 * nullable Boolean is stored as a presence int, followed by a value int only when it is set.
 */
package nl.fd.data.entity

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.article.ArticleEntity
import app.support.PathUtils

data class WebLinkMetadata(
        val id: String? = null,
        val bookmark: Boolean? = null,
        val commentsEnabled: Boolean? = null,
        val shareTitle: String? = null,
        val shareUrl: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)

        // A null flag is written as a single 0, and a set flag as 1 followed by its value, so
        // false (1, 0) stays distinct from null (0).
        if (bookmark == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (bookmark!!) 1 else 0)
        }

        if (commentsEnabled == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (commentsEnabled!!) 1 else 0)
        }

        out.writeString(shareTitle)
        out.writeString(shareUrl)
    }

    class WebLinkMetadataCreator : Parcelable.Creator<WebLinkMetadata> {

        override fun createFromParcel(parcel: Parcel): WebLinkMetadata {
            // Kotlin evaluates these arguments left to right, matching the write order. A flag
            // whose presence int is 0 consumes one int and a set flag consumes two; any change
            // here must be mirrored in writeToParcel.
            return WebLinkMetadata(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<WebLinkMetadata?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every field starts null and every setter returns the builder for chaining, so build works
     * with any subset set and leaves the rest null.
     */
    class WebLinkMetadataBuilder {
        private var id: String? = null
        private var bookmark: Boolean? = null
        private var commentsEnabled: Boolean? = null
        private var shareTitle: String? = null
        private var shareUrl: String? = null

        fun setBookmark(bookmark: Boolean?): WebLinkMetadataBuilder {
            this.bookmark = bookmark
            return this
        }

        fun build(): WebLinkMetadata {
            return WebLinkMetadata(id, bookmark, commentsEnabled, shareTitle, shareUrl)
        }

        fun setCommentsEnabled(commentsEnabled: Boolean?): WebLinkMetadataBuilder {
            this.commentsEnabled = commentsEnabled
            return this
        }

        fun setId(id: String?): WebLinkMetadataBuilder {
            this.id = id
            return this
        }

        fun setShareTitle(shareTitle: String?): WebLinkMetadataBuilder {
            this.shareTitle = shareTitle
            return this
        }

        fun setShareUrl(shareUrl: String?): WebLinkMetadataBuilder {
            this.shareUrl = shareUrl
            return this
        }

        override fun toString(): String {
            return ("WebLinkMetadata.WebLinkMetadataBuilder(id=" + id + ", bookmark=" + bookmark + ", commentsEnabled=" + commentsEnabled + ", shareTitle=" + shareTitle + ", shareUrl=" + shareUrl + ")")
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WebLinkMetadata>  = WebLinkMetadataCreator()

        @JvmStatic
        fun newBuilder() = WebLinkMetadataBuilder()

        @JvmStatic
        fun fromArticle(articleResponse: ArticleEntity): WebLinkMetadata {
            // The numeric article id becomes a String. The share URL is the fixed base, which ends
            // in a slash, plus the article's shareUrl after PathUtils.stripLeadingSlash; the
            // title, favorite state and comment setting are copied across.
            return newBuilder()
                    .setId(articleResponse.articleId.toString())
                    .setShareUrl("https://news.example/" + PathUtils.stripLeadingSlash(articleResponse.shareUrl))
                    .setShareTitle(articleResponse.title)
                    .setBookmark(articleResponse.isFavorite)
                    .setCommentsEnabled(articleResponse.commentsEnabled)
                    .build()
        }
    }
}
