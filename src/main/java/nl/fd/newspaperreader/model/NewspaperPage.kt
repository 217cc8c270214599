package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable

data class NewspaperPage(
        /** URL of the pdf  */
        val pdfUrl: String,
        /** URL of the page's thumbnail  */
        val thumbnailUrl: String,
        var links: List<NewspaperPageLink>?
) : Parcelable {
    /** Readers properties of this page  */
    /**
     * If page is left or right in "double view" mode
     */
    var leftPage = false
    var rightPage = false

    /**
     * If newspaper is displayed in single pages
     */
    var singlePageDisplay = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * leftPage, rightPage and singlePageDisplay are not parcelled and come back false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pdfUrl)
        out.writeString(thumbnailUrl)
        // Flag 0 means null. Flag 1 is followed by the count and then each link.
        if (links == null) out.writeInt(0) else {
            out.writeInt(1)
            // links is a var, so no smart cast applies and it is asserted instead.
            out.writeInt(links!!.size)
            for (link in links!!) link.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewspaperPage> {
        override fun createFromParcel(source: Parcel): NewspaperPage {
            val u = source.readString()
            val t = source.readString()
            val l: ArrayList<NewspaperPageLink>?
            if (source.readInt() == 0) l = null else {
                val count = source.readInt()
                l = ArrayList(count)
                for (i in 0 until count) l.add(NewspaperPageLink.createFromParcel(source))
            }
            // Both URLs are written from non-null fields, so the assertions hold for parcels from
            // writeToParcel.
            return NewspaperPage(u!!, t!!, l)
        }

        override fun newArray(size: Int): Array<NewspaperPage?> {
            return arrayOfNulls(size)
        }
    }
}
