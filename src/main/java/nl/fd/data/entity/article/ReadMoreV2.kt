/*
 * Holds a read-more block's title and its content as plain text lines, set directly or parsed from
 * an XML element, and parcels those two fields. The Element constructor first runs the empty
 * primary constructor, then parseXml overwrites title and lines. writeToParcel and
 * ReadMoreV2Creator must agree on order: title, then the string list. teasers is set from outside
 * and is not written to the parcel, so a restored instance has it null.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.util.XmlUtils
import org.w3c.dom.Element
import org.w3c.dom.Node

class ReadMoreV2 constructor(
    var title: String? = null,
    var lines: List<String>? = null
) : Content(ContentType.READ_MORE_V2), Parcelable {

    var teasers : List<Teaser>? = null

    constructor(element: Element) : this() {
        parseXml(element)
    }

    private fun parseXml(element: Element) {
        title = element.getAttribute("title")
        val children = element.childNodes
        for (idx in 0 until children.length) {
            // Only element children are examined; text and comment nodes are skipped.
            if (children.item(idx).nodeType.toInt() == Node.ELEMENT_NODE.toInt()) {
                val child = children.item(idx) as Element
                if ("fdmg-content" == child.nodeName) {
                    val content = XmlUtils.getInnerXml(child)
                    if (!TextUtils.isEmpty(content)) {
                        // Each fdmg-content child replaces lines, so with several of them the last
                        // non-empty one wins, and an empty one leaves lines unchanged.
                        lines = content.split("\n").toMutableList<String>()
                    }
                }
            }
        }
    }

    override fun sameContents(other: Any) = sameItem(other)

    override fun sameItem(other: Any) = equals(other)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(this.lines)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ReadMoreV2> = ReadMoreV2Creator()
    }

    class ReadMoreV2Creator : Parcelable.Creator<ReadMoreV2> {
        override fun createFromParcel(parcel: Parcel): ReadMoreV2 = ReadMoreV2(
            parcel.readString()
            , parcel.createStringArrayList()
        )
        override fun newArray(size: Int) = arrayOfNulls<ReadMoreV2>(size)
    }

}
