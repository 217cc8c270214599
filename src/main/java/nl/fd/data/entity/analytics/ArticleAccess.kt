/*
 * Holds an access decision and its reason as two non-null strings and passes them between
 * components as a Parcelable.
 */
package nl.fd.data.entity.analytics

import android.os.Parcel
import android.os.Parcelable

data class ArticleAccess(val decision: String, val reason: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(decision)
        out.writeString(reason)
    }

    class ArticleAccessCreator : Parcelable.Creator<ArticleAccess> {
        override fun createFromParcel(parcel: Parcel): ArticleAccess {
            // Reads the strings back in write order, decision then reason; the !! assertions throw
            // if either comes back null.
            return ArticleAccess(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArticleAccess?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ArticleAccess> = ArticleAccessCreator()
    }
}
