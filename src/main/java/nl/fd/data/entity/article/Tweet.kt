/*
 * Holds an embedded tweet's URL, parsed from an fdmg-url element and passed as a Parcelable whose
 * only payload is that string. sameItem and sameContents always return false, so comparisons
 * through them never match, even when equals, which compares only the URL, reports two tweets
 * equal.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class Tweet(val url: String?) : Content(ContentType.TWITTER), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun sameItem(other: Any): Boolean {
        return false
    }

    override fun sameContents(other: Any): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tweet) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String {
        return "Tweet(" +
                "url=" + url +
                ")"
    }

    companion object {
        /**
         * Parcelable.Creator that instantiates Tweet objects
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Tweet> = object : Parcelable.Creator<Tweet> {
            // Reads the single string that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): Tweet {
                return Tweet(parcel.readString())
            }

            override fun newArray(size: Int): Array<Tweet?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Non-element nodes are skipped, and the last fdmg-url element wins, with leading and
         * trailing whitespace and control characters trimmed. If no such element exists, the Tweet
         * gets a null URL.
         */
        fun parse(nodes: NodeList): Tweet {
            var url: String? = null
            val nodeCount = nodes.getLength()
            for (i in 0 until nodeCount) {
                if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    val element = nodes.item(i) as Element
                    if ("fdmg-url" == element.getNodeName()) {
                        url = element.getTextContent().trim { it <= ' ' }
                    }
                }
            }
            return Tweet(url)
        }
    }
}
