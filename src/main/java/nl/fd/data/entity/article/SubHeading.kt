/*
 * Wraps a single RichText as a subheading Content item and moves it across Android Parcels.
 * sameItem and sameContents both reduce to equals, which compares only the text, so two
 * subheadings with equal text count as the same item. writeToParcel and CREATOR go through one
 * shared private converter whose parcel layout is just the RichText.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.RichText

class SubHeading(
    val text: RichText
) : Content(ContentType.SUBHEADING), Parcelable {

    override fun sameContents(other: Any) = sameItem(other)

    override fun sameItem(other: Any) = equals(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SubHeading) {
            return false
        }

        if (text != other.text) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The hash is the text's hash alone, consistent with equals comparing only the text.
        var result = text.hashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        converter.toParcel(this, out, flags)
    }

    override fun toString(): String {
        return "SubHeading(text=$text)"
    }

    private class SubHeadingConverter {

        fun fromParcel(parcel: Parcel): SubHeading {

            val text = RichText.RichTextConverter().fromParcel(parcel)

            return SubHeading(
                text
            )

        }

        fun toParcel(subHeading: SubHeading, parcel: Parcel, flags: Int) {

            RichText.RichTextConverter().toParcel(subHeading.text, parcel)

        }
    }

    class SubHeadingCreator : Parcelable.Creator<SubHeading> {
        override fun createFromParcel(parcel: Parcel): SubHeading = converter.fromParcel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SubHeading>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubHeading> = SubHeadingCreator()

        private val converter = SubHeadingConverter()
    }
}
