/*
 * Parcelable holder for an optional date and optional expiry in seconds. The writer and the
 * creator must use the same field order.
 */
package nl.fd.data.entity.card.teaser

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import com.google.gson.annotations.Expose

data class Update(
    @Expose
    private val date: DateTime? = null,

    @Expose
    private val expireSeconds: Int? = null
): Parcelable {

    fun getDate(): DateTime? {
        return date
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is the serialized date, then a flag: 1 followed by the value, or a lone 0 for null.
     * For example, 300 is written as 1, 300.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        // The let block returns Unit, which is non-null, so the elvis branch runs only when
        // expireSeconds is null.
        expireSeconds?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Update> = object : Parcelable.Creator<Update> {
            override fun createFromParcel(parcel: Parcel): Update {
                // Reads the date first, then the flag; reading the value before the flag would
                // misplace every field.
                return Update(
                    parcel.readSerializable() as DateTime?,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Update?> {
                return arrayOfNulls(size)
            }
        }
    }
}
