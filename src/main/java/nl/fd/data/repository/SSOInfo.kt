/*
 * Carries three strings through Android Parcels: idp, companyName and an optional message.
 * writeToParcel and CREATOR must keep the same field order.
 */
package nl.fd.data.repository

import android.os.Parcel
import android.os.Parcelable

data class SSOInfo(val idp: String, val companyName: String, val message: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idp)
        out.writeString(companyName)
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SSOInfo> {
            // Reads the strings in write order. The first two are forced non-null, so a null there
            // throws.
            override fun createFromParcel(parcel: Parcel) = SSOInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<SSOInfo>(size)
        }
    }
}
