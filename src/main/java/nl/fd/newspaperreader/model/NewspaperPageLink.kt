package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewspaperPageLink(
        /**
         * URL of the Link the user must be redirected to when this link is clicked
         */
        val url: String?,
        /**
         * Describes what the user can expect behind the link
         */
        val title: String?,
        @SerializedName("area")
        val clickArea: ClickArea,
        /**
         * Type of link
         */
        val type: LinkType,
        /**
         * The sapOrderId for an advertisement
         */
        val sapOrderId: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(title)
        clickArea.writeToParcel(out, flags)
        // The enum is stored by name. Renaming a LinkType constant makes valueOf throw on parcels
        // written before the rename.
        out.writeString(type.name)
        // The presence flag lets a null sapOrderId survive, since writeLong has no null.
        if (sapOrderId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(sapOrderId)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewspaperPageLink> {
        override fun createFromParcel(parcel: Parcel): NewspaperPageLink {
            // Kotlin evaluates arguments left to right, so the reads here follow the write order.
            // ClickArea consumes its four floats in place.
            return NewspaperPageLink(parcel.readString(),
                    parcel.readString(),
                    ClickArea.createFromParcel(parcel),
                    LinkType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NewspaperPageLink?> {
            return arrayOfNulls(size)
        }
    }
}
