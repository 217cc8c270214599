/*
 * Describes one newspaper issue and carries mutable download UI state. The parcel layout is the
 * date, title, metadata URL, supplements and thumbnail, and both methods must keep that order.
 */
package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable
import nl.fd.newspaperreader.ui.DownloadStatus

/**
 * downloadStatus and isLoading sit in the class body. They are left out of equals, hashCode,
 * toString and the parcel, so a restored copy starts with null and false.
 */
data class NewspaperOverview(
        val date: DateJson,
        val title: String,
        val metadataUrl: String,
        val supplements: List<Supplement>? = null,
        val thumbnailUrl: String?
) : Parcelable {
    /** Status of the download */
    var downloadStatus: DownloadStatus? = null
    /** Is object loading  */
    var isLoading = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The date is written inline by its own writer with no null flag, because it is never
        // null.
        date.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(metadataUrl)
        if (supplements == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(supplements.size)
            for (supplement in supplements) supplement.writeToParcel(out, flags)
        }
        out.writeString(thumbnailUrl)
    }

    companion object CREATOR : Parcelable.Creator<NewspaperOverview> {
        override fun createFromParcel(parcel: Parcel): NewspaperOverview {
            val d = DateJson.createFromParcel(parcel)
            val t = parcel.readString()
            val u = parcel.readString()
            val s: MutableList<Supplement>?
            if (parcel.readInt() == 0) s = null else {
                val c = parcel.readInt()
                s = ArrayList(c)
                for (i in 0 until c) s.add(Supplement.CREATOR.createFromParcel(parcel))
            }
            val th = parcel.readString()
            return NewspaperOverview(d, t!!, u!!, s, th)
        }

        override fun newArray(size: Int): Array<NewspaperOverview?> {
            return arrayOfNulls(size)
        }
    }
}
