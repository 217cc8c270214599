/*
 * Represents one article paragraph as a Content item holding rich text and a flag for whether it
 * opens the article, and moves it across Android Parcels. Equality, and so the sameItem and
 * sameContents checks, compares both fields. Writing goes from writeToParcel to a shared private
 * converter, and reading goes from CREATOR to the same converter. Both sides therefore use one
 * layout: the RichText first, then an int for the flag.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.RichText

class Paragraph(
    val text: RichText,
    val isFirstParagraph: Boolean
) : Content(ContentType.PARAGRAPH), Parcelable {

    /**
     * Content comparison is the same full value equality used for item identity, so any change in
     * text or flag counts as a different item.
     */
    override fun sameContents(other: Any) = sameItem(other)

    override fun sameItem(other: Any) = equals(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Paragraph) {
            return false
        }

        if (text != other.text) {
            return false
        }

        if (isFirstParagraph != other.isFirstParagraph) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // The flag adds 1 or 0 on top of 31 times the text hash, which keeps the hash consistent
        // with equals comparing both fields.
        result = result * 31 + (if (isFirstParagraph) 1 else 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        converter.toParcel(this, out, flags)
    }

    override fun toString(): String {
        return "Paragraph(text=$text, isFirstParagraph=$isFirstParagraph)"
    }

    private class ParagraphConverter {

        fun fromParcel(parcel: Parcel): Paragraph {

            val text = RichText.RichTextConverter().fromParcel(parcel)
            // Any int other than 1 reads as false, and toParcel only ever writes 1 or 0.
            val isFirstParagraph = parcel.readInt() == 1

            return Paragraph(
                text, isFirstParagraph
            )

        }

        fun toParcel(paragraph: Paragraph, parcel: Parcel, flags: Int) {

            RichText.RichTextConverter().toParcel(paragraph.text, parcel)
            parcel.writeInt(if (paragraph.isFirstParagraph) 1 else 0)

        }
    }

    class ParagraphCreator : Parcelable.Creator<Paragraph> {
        override fun createFromParcel(parcel: Parcel): Paragraph = converter.fromParcel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Paragraph>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Paragraph> = ParagraphCreator()

        private val converter = ParagraphConverter()
    }
}
