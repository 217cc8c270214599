/*
 * Holds a float rectangle of left, top, width and height so it can be passed between Android
 * components as a Parcelable.
 */
package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable

data class ClickArea(
        /** Left  */
        var x: Float,
        /** Top  */
        val y: Float,
        /** Width  */
        val width: Float,
        /** Height  */
        val height: Float
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order. createFromParcel reads them back by position, so
     * both methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
        out.writeFloat(width)
        out.writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<ClickArea> {
        override fun createFromParcel(parcel: Parcel): ClickArea {
            // Kotlin evaluates arguments left to right, so the four reads line up with the write
            // order x, y, width, height.
            return ClickArea(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ClickArea?> {
            return arrayOfNulls(size)
        }
    }
}
