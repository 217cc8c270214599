/*
 * Describes a supplement by its publication number, title and optional thumbnail URL, and parcels
 * those three fields in that order.
 */
package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable

data class Supplement(
        val publication: Int,
        val title: String,
        val thumbnailUrl: String?
) : Parcelable {

    /**
     * This is not a constructor property, so it is left out of equals, hashCode and the Parcel,
     * and a recreated instance starts as false.
     */
    var isLoading: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(publication)
        dest.writeString(title)
        dest.writeString(thumbnailUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Supplement> {
            override fun createFromParcel(source: Parcel) = Supplement(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Supplement>(size)
        }
    }
}
