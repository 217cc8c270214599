/*
 * Holds a titled list of rich-text items for a read-more block, built either from an XML element
 * or from a Parcel. fromXml reads the title attribute and hands the fdmg-content child to
 * ArticleParsing to get the item list. The companion's toParcel and fromParcel define one layout
 * that writeToParcel and CREATOR both use: the title string, an item count, then each RichText in
 * order.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.RichText
import org.w3c.dom.Element

class ReadMore(
    val title: String?,
    val items: List<RichText>?
) : Content(ContentType.READ_MORE), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ReadMore) {
            return false
        }

        if (title != other.title) {
            return false
        }

        if (items != other.items) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so a null title or null items
        // still hash without error.
        var result = title.hashCode()
        result = result * 31 + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReadMore(title=$title, items=$items)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        toParcel(this, out, flags)
    }

    class ReadMoreCreator : Parcelable.Creator<ReadMore> {
        override fun createFromParcel(parcel: Parcel): ReadMore = fromParcel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ReadMore>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReadMore> = ReadMoreCreator()

        fun fromXml(element: Element): ReadMore {

            val title = element.getAttribute("title")
            val contentElement = ArticleParsing.findChildElement(element, "fdmg-content")
            val items = ArticleParsing.parseRichTextList(contentElement)

            return ReadMore(
                title, items
            )

        }

        fun toParcel(readMore: ReadMore, parcel: Parcel, flags: Int) {

            parcel.writeString(readMore.title)

            // A null list is written as count 0, so it is read back as an empty list rather than
            // null.
            parcel.writeInt(readMore.items?.size ?: 0)

            readMore.items?.forEach { item ->
                RichText.RichTextConverter().toParcel(item, parcel)
            }

        }

        fun fromParcel(parcel: Parcel): ReadMore {

            val title = parcel.readString()
            val numberOfItems = parcel.readInt()

            val items = ArrayList<RichText>()
            // Reads exactly as many RichText entries as the count says, in the same order toParcel
            // wrote them.
            for (i in 0 until numberOfItems) {
                items.add(RichText.RichTextConverter().fromParcel(parcel))
            }

            return ReadMore(
                title, items
            )

        }
    }
}
