/*
 * Holds a calendar date as plain year, month and day numbers. It converts to a Joda DateTime,
 * formats as zero-padded text and parcels as three ints.
 */
package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class DateJson(
    val year: Int,
    val month: Int,
    val day: Int
) : Parcelable {
    /**
     * Convert to DateTime
     */
    fun toDate(): DateTime {
        // Joda months run from 1 to 12, and out-of-range parts such as month 13 or day 32 make
        // this throw. The time is midnight in the default zone.
        return DateTime(year, month, day, 0, 0)
    }

    override fun toString(): String {
        return String.format("%04d-%02d-%02d", year, month, day)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as year, month, day, which is the same order createFromParcel reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(year)
        out.writeInt(month)
        out.writeInt(day)
    }

    companion object CREATOR : Parcelable.Creator<DateJson> {
        override fun createFromParcel(parcel: Parcel): DateJson {
            return DateJson(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DateJson?> {
            return arrayOfNulls(size)
        }
    }
}
