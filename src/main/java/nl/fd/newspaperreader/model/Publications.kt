/*
 * Wraps a nullable list of Publication objects for passing through a Parcel, handing each element
 * to Publication's own parcel writer and creator.
 */
package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable

data class Publications(
    val publications: List<Publication>?
) : Parcelable {
    /**
     * Writes 0 for a null list, or else 1, the count and then each publication in order. An empty
     * list writes 1 and 0, so it reads back as empty rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (publications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(publications.size)
            for (value in publications) {
                value.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Publications> {
            override fun createFromParcel(source: Parcel): Publications {
                val publications = if (source.readInt() == 0) null else (0 until source.readInt()).map { index ->
                    Publication.CREATOR.createFromParcel(source)
                }
                return Publications(publications)
            }

            override fun newArray(size: Int): Array<Publications?> {
                return arrayOfNulls(size)
            }
        }
    }
}
