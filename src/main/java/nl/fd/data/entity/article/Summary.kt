/*
 * Holds a titled rich-text summary, parsed from an XML element or restored from a Parcel. fromXml
 * takes the inner XML of the fdmg-content child, trims it and turns each newline into a double
 * line break. It then passes the result to RichText.fromXmlString with a callback that runs
 * ParagraphMarker over the resulting Editable. The parcel order is title then RichText, shared by
 * toParcel, writeToParcel, fromParcel and SummaryCreator.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import nl.fd.data.entity.RichText
import nl.fd.data.util.XmlUtils
import nl.fd.ui.richtext.ParagraphMarker
import org.w3c.dom.Element

class Summary(
    val title: String?,
    val item: RichText?
) : Content(ContentType.SUMMARY), Parcelable {

    override fun sameContents(other: Any) = sameItem(other)

    override fun sameItem(other: Any) = equals(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Summary) {
            return false
        }

        if (title != other.title) {
            return false
        }

        if (item != other.item) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + item.hashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        toParcel(this, out, flags)
    }

    override fun toString(): String {
        return "Summary(title=$title, item=$item)"
    }

    class SummaryCreator : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary = fromParcel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Summary>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Summary> = SummaryCreator()

        /**
         * Used as the RichText.fromXmlString callback to apply paragraph markers to the built
         * text.
         */
        private fun markParagraphs(text: Editable) {
            ParagraphMarker.mark(text)
        }

        fun fromParcel(parcel: Parcel): Summary {

            val title = parcel.readString()
            val item = RichText.RichTextConverter().fromParcel(parcel)

            return Summary(
                title, item
            )

        }

        fun fromXml(element: Element): Summary {

            val title = element.getAttribute("title")
            // Stays null when there is no fdmg-content child or when its inner XML is empty.
            var content: RichText? = null

            val contentElement = ArticleParsing.findChildElement(element, "fdmg-content")
            if (contentElement != null) {
                val contentString = XmlUtils.getInnerXml(contentElement)
                if (!TextUtils.isEmpty(contentString)) {
                    // Trim leading and trailing whitespace/control characters
                    var start = 0
                    var end = contentString.length - 1
                    var startSeen = false
                    // Trims every char at or below space, not only ordinary whitespace: first
                    // start moves to the first visible char, then end moves back to the last one.
                    // For "  a b\n" (length 6) start stops at 2 and end at 4, giving "a b". For an
                    // all-blank string like "   ", start reaches 3 and passes end, so the slice is
                    // empty.
                    while (start <= end) {
                        val ch: Char
                        if (!startSeen) {
                            ch = contentString[start]
                            if (ch <= ' ') {
                                start++
                            } else {
                                startSeen = true
                            }
                        } else {
                            ch = contentString[end]
                            if (ch <= ' ') {
                                end--
                            } else {
                                break
                            }
                        }
                    }
                    // Each newline left inside after trimming becomes <br/><br/>, so "a\nb"
                    // becomes "a<br/><br/>b" before parsing.
                    content = RichText.fromXmlString(contentString.subSequence(start, end + 1).toString().replace("\n", "<br/><br/>")) {
                        markParagraphs(it)
                    }
                }
            }

            return Summary(
                title, content
            )

        }

        fun toParcel(summary: Summary, parcel: Parcel, flags: Int) {

            parcel.writeString(summary.title)

            // Written after the title so that fromParcel reads both back in the same order.
            RichText.RichTextConverter().toParcel(summary.item, parcel)

        }
    }
}
