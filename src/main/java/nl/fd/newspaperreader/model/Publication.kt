/*
 * Holds a publication's number, its newspaper pages and its ordered teasers, and writes them to
 * and reads them from a Parcel. Each nullable list is encoded as a 0 or 1 presence flag followed,
 * when present, by a size and the elements, and the creator must read fields in exactly the order
 * they were written.
 */
package nl.fd.newspaperreader.model

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.card.teaser.Teaser

data class Publication(
    val number: Int,
    private val pages: List<NewspaperPage>?,
    var orderedTeasers: List<Teaser>?
) : Parcelable {

    /**
     * The display flags are set again on each access, changing the page objects themselves: the
     * first and last pages display singly, even indices are marked right and odd ones left, so
     * index 0 is a right page.
     */
    val pagesList: List<NewspaperPage> get() {
        val list = pages.orEmpty()
        list.firstOrNull()?.singlePageDisplay = true
        list.lastOrNull()?.singlePageDisplay = true

        list.forEachIndexed { index, page ->
            if (index % 2 == 0) {
                page.rightPage = true
            } else {
                page.leftPage = true
            }
        }

        return list
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)

        if (pages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pages.size)
            for (value in pages) {
                value.writeToParcel(dest, flags)
            }
        }

        if (orderedTeasers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderedTeasers!!.size)
            for (value in orderedTeasers!!) {
                dest.writeValue(value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Publication> {
            override fun createFromParcel(source: Parcel): Publication {
                val number = source.readInt()

                // The presence flag is read before the size, as in writeToParcel; swapping these
                // reads would misalign every field that follows.
                val pages = if (source.readInt() == 0) null else (0 until source.readInt())
                    .map { index -> NewspaperPage.CREATOR.createFromParcel(source) }

                val orderedTeasers = if (source.readInt() == 0) null else (0 until source.readInt())
                    .map { index -> source.readValue(Publication::class.java.classLoader) as Teaser }

                return Publication(number, pages, orderedTeasers)
            }

            override fun newArray(size: Int): Array<Publication?> {
                return arrayOfNulls(size)
            }
        }
    }
}
